/*
 * Keeps a row's view binding and its adapter, so the listeners for that row can reach both the
 * row's views and the adapter's interface list.
 */
package app.ui;

import android.widget.LinearLayout;

import dev.pribevia.NetCombiner.databinding.RowInterfaceItemBinding;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for one row of the network interface list.
 */
public final class NetInterfaceViewHolder extends RecyclerView.ViewHolder {

    public final NetInterfaceAdapter adapter;
    public final RowInterfaceItemBinding binding;

    public NetInterfaceViewHolder(NetInterfaceAdapter adapter, RowInterfaceItemBinding binding) {
        // The binding's root is a LinearLayout and becomes the item view.
        super((LinearLayout) binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
