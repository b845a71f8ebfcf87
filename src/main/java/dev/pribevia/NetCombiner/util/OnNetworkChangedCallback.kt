/*
 * Both calls arrive after the lock on the list is released, with the list already changed.
 */
package dev.pribevia.NetCombiner.util

import android.net.Network

/**
 * Told by NetworkListener after it has added or removed a network.
 */
interface OnNetworkChangedCallback {
    fun onAvailable(network: Network)
    fun onLost(network: Network)
}
