/*
 * RecyclerView adapter that shows one row per network interface: its type name, its ratio, an icon
 * chosen by type, an on/off switch and a popup of ratios 1 to 5. setList rebuilds the rows from
 * the saved network names: for each saved name, in saved order, it adds the matching interfaces
 * from the given list, applies their saved settings and then notifies the view. Row events go to
 * ClickHandler, NetInterfaceToggleListener and RatioMenuItemListener, which receive the bound
 * position, the holder and the holder's adapter.
 */
package app.ui;

import android.content.Context;
import android.net.Network;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.angads25.toggle.widget.LabeledSwitch;

import dev.pribevia.NetCombiner.R;
import dev.pribevia.NetCombiner.databinding.RowInterfaceItemBinding;

import androidx.viewbinding.ViewBindings;

import checks.Checks;

import clicks.ClickHandler;

import dev.pribevia.NetCombiner.util.NetInterface;
import dev.pribevia.NetCombiner.util.NetworkListener;
import dev.pribevia.NetCombiner.util.SharedPrefHelper;

import errors.UnmatchedBranchException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import lists.Lists;

import vpn.service.ServiceFactory;

public final class NetInterfaceAdapter extends RecyclerView.Adapter {
    /**
     * Raw list of NetInterface; element i backs row i and is replaced as a whole by setList.
     */
    public ArrayList interfaces;
    public final ServiceFactory listener;

    public NetInterfaceAdapter(ServiceFactory serviceFactory) {
        this.listener = serviceFactory;
        this.interfaces = new ArrayList();
    }

    @Override // androidx.recyclerview.widget.RecyclerView$Adapter
    public int getItemCount() {
        return this.interfaces.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView$Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position indexes interfaces directly, so it must be within getItemCount.
        NetInterface netInterface = (NetInterface) this.interfaces.get(position);
        NetInterfaceViewHolder netInterfaceViewHolder = (NetInterfaceViewHolder) holder;
        Checks.checkNotNullParameter(netInterface, "netInterface");
        RowInterfaceItemBinding binding = netInterfaceViewHolder.binding;
        ((TextView) binding.txtPhoneName).setText(netInterface.getType().getDisplayName());
        ((TextView) binding.txtRatio).setText(String.valueOf(netInterface.getRatio()));
        // The question icon is hidden on every bind because rows are recycled; without this, a
        // cellular row's visible icon would stay on a Wi-Fi row that reuses the view.
        ImageView settings = (ImageView) binding.iconQuestion;
        settings.setVisibility(View.GONE);
        ImageView iconImg = (ImageView) binding.netIcon;
        NetInterface.Type type = netInterface.getType();
        // Only the two cellular types show the question icon, wired to ClickHandler action 4 on
        // the adapter. A type not listed here throws UnmatchedBranchException.
        switch (type) {
            case NONE:
                iconImg.setImageResource(R.drawable.ic_net_none);
                break;
            case WIFI:
                iconImg.setImageResource(R.drawable.ic_net_wifi);
                break;
            case ETH:
                iconImg.setImageResource(R.drawable.ic_net_eth);
                break;
            case CELLULAR_1:
            case CELLULAR_2:
                iconImg.setImageResource(R.drawable.ic_net_cellular);
                settings.setVisibility(View.VISIBLE);
                settings.setOnClickListener(new ClickHandler(4, netInterfaceViewHolder.adapter));
                break;
            default:
                throw new UnmatchedBranchException();
        }
        LabeledSwitch toggle = (LabeledSwitch) binding.btnEnable;
        // Empty labels leave the switch with no text.
        toggle.setLabelOn("");
        toggle.setLabelOff("");
        LinearLayout itemLayout = binding.getRoot();
        toggle.setColorBorder(itemLayout.getContext().getColor(R.color.switchBorder));
        // The switch shows the interface's own toggle, which setList took from its saved entry by name.
        toggle.setOn(netInterface.getToggle());
        // Colors are picked from the state just set: when on, the on-track color with the thumb
        // color as the off color; when off, the thumb color as the on color and the off-track
        // color. They are reset on each bind for the same recycling reason.
        if (toggle.isOn()) {
            toggle.setColorOn(itemLayout.getContext().getColor(R.color.switchOnTrack));
            toggle.setColorOff(itemLayout.getContext().getColor(R.color.switchThumb));
        } else {
            toggle.setColorOn(itemLayout.getContext().getColor(R.color.switchThumb));
            toggle.setColorOff(itemLayout.getContext().getColor(R.color.switchOffTrack));
        }
        // The listener captures the position at bind time.
        toggle.setOnToggledListener(new NetInterfaceToggleListener(position, netInterfaceViewHolder, netInterfaceViewHolder.adapter));
        // A new popup is built on each bind, anchored to the ratio text, with entries titled 1 to
        // 5; ClickHandler action 5 holds the popup and RatioMenuItemListener handles the chosen
        // entry.
        PopupMenu popupMenu = new PopupMenu(itemLayout.getContext(), (TextView) binding.txtRatio);
        Menu menu = popupMenu.getMenu();
        menu.add("1");
        menu.add("2");
        menu.add("3");
        menu.add("4");
        menu.add("5");
        ((TextView) binding.txtRatio).setOnClickListener(new ClickHandler(5, popupMenu));
        popupMenu.setOnMenuItemClickListener(new RatioMenuItemListener(position, netInterfaceViewHolder, netInterfaceViewHolder.adapter));
    }

    @Override // androidx.recyclerview.widget.RecyclerView$Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false: the parent supplies layout params and RecyclerView adds the view
        // itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_interface_item, viewGroup, false);
        // id follows each child as it is checked, so the error names the first missing one in the
        // order btnEnable, iconQuestion, netIcon, txtPhoneName, txtRatio. Example: if netIcon is
        // absent, id is R.id.netIcon when the throw is reached.
        int id = R.id.btnEnable;
        LabeledSwitch btnEnable = (LabeledSwitch) ViewBindings.findChildViewById(view, R.id.btnEnable);
        if (btnEnable != null) {
            id = R.id.iconQuestion;
            ImageView iconQuestion = (ImageView) ViewBindings.findChildViewById(view, R.id.iconQuestion);
            if (iconQuestion != null) {
                id = R.id.netIcon;
                ImageView netIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.netIcon);
                if (netIcon != null) {
                    id = R.id.txtPhoneName;
                    TextView txtPhoneName = (TextView) ViewBindings.findChildViewById(view, R.id.txtPhoneName);
                    if (txtPhoneName != null) {
                        id = R.id.txtRatio;
                        TextView txtRatio = (TextView) ViewBindings.findChildViewById(view, R.id.txtRatio);
                        if (txtRatio != null) {
                            return new NetInterfaceViewHolder(this, RowInterfaceItemBinding.bind(view));
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form of the missing ID.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    public final void setList(Context context, List list) {
        Checks.checkNotNullParameter(list, "list");
        // Previous rows are dropped before refilling, so interfaces not matched below disappear.
        this.interfaces = new ArrayList();
        List savedNetworks = SharedPrefHelper.INSTANCE.loadNetworkList(context);
        Checks.checkNotNullParameter(savedNetworks, "<this>");
        // LinkedHashSet removes repeated saved names and keeps first-occurrence order, e.g. [a, b,
        // a] becomes [a, b].
        LinkedHashSet networkSet = new LinkedHashSet(savedNetworks);
        Checks.checkNotNullParameter(networkSet, "<this>");
        // Turn the de-duplicated saved networks back into a list.
        boolean isCollection = networkSet instanceof Collection;
        List distinctNetworks;
        // Size 0 gives an empty list, size 1 a single-element list, and any larger size an
        // ArrayList copy in set order.
        if (isCollection) {
            Collection collection = (Collection) networkSet;
            int size = collection.size();
            if (size != 0) {
                if (size != 1) {
                    distinctNetworks = new ArrayList(collection);
                } else {
                    distinctNetworks = Lists.listOf(networkSet instanceof List ? ((List) networkSet).get(0) : collection.iterator().next());
                }
            } else {
                distinctNetworks = kotlin.collections.CollectionsKt.emptyList();
            }
        } else {
            ArrayList copy;
            if (isCollection) {
                copy = new ArrayList((Collection) networkSet);
            } else {
                copy = new ArrayList();
                kotlin.collections.CollectionsKt.toCollection(networkSet, copy);
            }
            distinctNetworks = copy;
            int size = distinctNetworks.size();
            if (size != 0) {
                if (size == 1) {
                    distinctNetworks = Lists.listOf(distinctNetworks.get(0));
                }
            } else {
                distinctNetworks = kotlin.collections.CollectionsKt.emptyList();
            }
        }
        // The outer loop sets the row order, so rows follow the saved order, not the order of
        // list; interfaces whose network is not saved are left out. Example: saved [101, 100] with
        // list networks 100, 101, 102 yields rows for 101 then 100, and none for 102.
        for (String savedNetwork : (List<String>) distinctNetworks) {
            // For each saved name the incoming list is de-duplicated again by the network's string
            // form, keeping the first interface seen per network, so at most one interface per
            // saved name is added.
            HashSet seenNetworks = new HashSet();
            ArrayList uniqueInterfaces = new ArrayList();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                // HashSet.add returns false for a string already seen, which skips the later
                // duplicate.
                if (seenNetworks.add(((NetInterface) next).getNetwork().toString())) {
                    uniqueInterfaces.add(next);
                }
            }
            int index = 0;
            for (Object item : uniqueInterfaces) {
                int nextIndex = index + 1;
                // index turns negative only after passing Integer.MAX_VALUE, which is reported as
                // an ArithmeticException.
                if (index < 0) {
                    throw new ArithmeticException("Index overflow has happened.");
                }
                NetInterface netInterface = (NetInterface) item;
                // Saved entries are matched against the network's string form, the same key used
                // for de-duplication above.
                if (Checks.areEqual(netInterface.getNetwork().toString(), savedNetwork)) {
                    Network network = netInterface.getNetwork();
                    String address = netInterface.getAddress();
                    StringBuilder message = new StringBuilder("setList: ");
                    message.append(network);
                    message.append(" // ");
                    message.append(address);
                    Log.i("golog", message.toString());
                    // Toggle and ratio are copied from the saved interface with the same name. Any
                    // exception is ignored, and without a saved entry the interface keeps its own values.
                    try {
                        NetworkListener.applySaved(context, netInterface);
                    } catch (Exception ignored) {
                    }
                    // The interface is added whether or not applying its saved settings succeeded.
                    this.interfaces.add(netInterface);
                }
                index = nextIndex;
            }
        }
        // Every row is rebound, since the whole list may have changed.
        notifyDataSetChanged();
    }
}
