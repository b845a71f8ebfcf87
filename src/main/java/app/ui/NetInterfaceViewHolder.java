package app.ui;

import android.widget.LinearLayout;

import ads.loader.NetInterfaceBinding;

import androidx.recyclerview.widget.W_2;

/**
 * View holder for one row of the network interface list.
 */
public final class NetInterfaceViewHolder extends W_2 {

    public final NetInterfaceAdapter adapter;
    public final NetInterfaceBinding binding;

    public NetInterfaceViewHolder(NetInterfaceAdapter adapter, NetInterfaceBinding binding) {
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
