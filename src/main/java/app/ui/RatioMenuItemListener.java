/*
 * Applies a ratio picked from a row's popup menu. It shows the item's title in the row, stores it
 * as an integer on the interface at the captured position, and saves the whole interface list.
 */
package app.ui;

import android.content.Context;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import dev.pribevia.NetCombiner.databinding.RowInterfaceItemBinding;

import dev.pribevia.NetCombiner.util.NetInterface;
import dev.pribevia.NetCombiner.util.SharedPrefHelper;

public final class RatioMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final NetInterfaceViewHolder holder;
    public final NetInterfaceAdapter adapter;
    public final int position;

    public RatioMenuItemListener(int position, NetInterfaceViewHolder holder, NetInterfaceAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Menu titles must be integer text; e.g. "3" sets a ratio of 3, while a non-numeric title
        // throws NumberFormatException after the label has already changed.
        RowInterfaceItemBinding binding = this.holder.binding;
        ((TextView) binding.txtRatio).setText(String.valueOf(item.getTitle()));
        ((NetInterface) this.adapter.interfaces.get(this.position)).setRatio(Integer.parseInt(String.valueOf(item.getTitle())));
        SharedPrefHelper helper = SharedPrefHelper.INSTANCE;
        Context ctx = ((LinearLayout) binding.getRoot()).getContext();
        helper.saveNetInterfaces(ctx, this.adapter.interfaces);
        // Returning true marks the click as handled.
        return true;
    }
}
