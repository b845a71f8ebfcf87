/*
 * Serves two unrelated roles, chosen by constructor: a toggle listener for one row of the
 * interface list, and a critical section that forwards a context and an incremented number. In the
 * toggle role it writes the new on/off state into the adapter's list, saves the whole list through
 * SharedPrefHelper, then recolors the switch. The fields are typed Object so both roles can share
 * them, and each role casts them back. Calling a role's method on an instance built by the other
 * constructor therefore fails with ClassCastException.
 */
package app.ui;

import android.content.Context;
import android.widget.LinearLayout;

import dev.pribevia.NetCombiner.databinding.RowInterfaceItemBinding;

import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.widget.LabeledSwitch;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import dev.pribevia.NetCombiner.R;
import dev.pribevia.NetCombiner.util.NetInterface;
import dev.pribevia.NetCombiner.util.SharedPrefHelper;

public final class NetInterfaceToggleListener implements OnToggledListener, SynchronizationGuard.CriticalSection {

    public final Object owner;
    public final int index;
    public final Object target;

    public NetInterfaceToggleListener(int position, NetInterfaceViewHolder holder, NetInterfaceAdapter adapter) {
        this.owner = adapter;
        this.index = position;
        this.target = holder;
    }

    public NetInterfaceToggleListener(v0.h_2 uploader, com.google.android.datatransport.runtime.i_2 transportContext, int attempt) {
        this.owner = uploader;
        this.target = transportContext;
        this.index = attempt;
    }

    @Override
    public Object a() {
        v0.h_2 uploader = (v0.h_2) this.owner;
        com.google.android.datatransport.runtime.i_2 transportContext = (com.google.android.datatransport.runtime.i_2) this.target;
        // Passes the stored number plus one, e.g. 2 when built with 1; the section's result is
        // always null.
        uploader.d.a(transportContext, this.index + 1);
        return null;
    }

    @Override
    public void onSwitched(com.github.angads25.toggle.interfaces.ToggleableView toggleableView, boolean on) {
        // index is the row position captured when the listener was created, so it must still point
        // at the same interface in adapter.interfaces.
        NetInterfaceAdapter adapter = (NetInterfaceAdapter) this.owner;
        NetInterfaceViewHolder holder = (NetInterfaceViewHolder) this.target;
        ((NetInterface) adapter.interfaces.get(this.index)).setToggle(on);
        SharedPrefHelper helper = SharedPrefHelper.INSTANCE;
        RowInterfaceItemBinding binding = holder.binding;
        LinearLayout root = binding.getRoot();
        LabeledSwitch toggleSwitch = (LabeledSwitch) binding.btnEnable;
        Context ctx = root.getContext();
        // Saving comes after setToggle, so the persisted list includes the new state.
        helper.saveNetInterfaces(ctx, adapter.interfaces);

        // When on, the switch shows the on color, with the unselected color as its off side; when
        // off, it shows unselected and disabled instead.
        if (on) {
            toggleSwitch.setColorOn(root.getContext().getColor(R.color.on));
            toggleSwitch.setColorOff(root.getContext().getColor(R.color.unselected));
            return;
        }
        toggleSwitch.setColorOn(root.getContext().getColor(R.color.unselected));
        toggleSwitch.setColorOff(root.getContext().getColor(R.color.disabled));
    }
}
