/*
 * Two paths feed the same list. Per-transport system callbacks add or remove NetInterface items
 * under a lock on the list, and each change is saved to preferences and pushed to the flow before
 * the screen's callback hears of it. requestNetwork must run before anything arrives, since it
 * stores the context the callbacks need and registers them. The requests map records which
 * transports were asked for, so repeated calls from the screen and the service add no second
 * request.
 */
package dev.pribevia.NetCombiner.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.util.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Keeps Wi-Fi, cellular and Ethernet up at once by requesting each of them, and tracks the ones
 * that are available as NetInterface items in `networks`, in the order they arrived.
 */
object NetworkListener {
    /** The available networks; the core's round-robin walks the switched-on ones. */
    @JvmField
    val networks: MutableList<NetInterface> = CopyOnWriteArrayList()

    /** Set by the main screen; told after each change of `networks`. */
    var networkCallback: OnNetworkChangedCallback? = null

    /**
     * Holds a copy, so later adds and removes never show through a list a collector already got.
     */
    private val networksFlow = MutableStateFlow<List<NetInterface>>(emptyList())
    /**
     * Keyed by transport constant and never emptied here, so each transport is requested once
     * while the process lives.
     */
    private val requests = HashMap<Int, ConnectivityManager.NetworkCallback>()
    /**
     * Set by requestNetwork; until then, callbacks drop their events.
     */
    private var appContext: Context? = null

    /**
     * A snapshot copy, unaffected by later changes.
     */
    fun getNetworks(): List<NetInterface> = ArrayList(networks)

    /** Emits the network list now and after every change. */
    fun getFlow(context: Context): Flow<List<NetInterface>> {
        // Collecting thus also starts the requests, so the screen needs no separate call.
        requestNetwork(context)
        return networksFlow
    }

    /**
     * Requests each transport once per process. With restoreSaved, the current networks also take
     * toggle and ratio from the saved interface of the same name and restart their counters, as
     * the service does before it starts the core.
     */
    @JvmOverloads
    fun requestNetwork(context: Context, restoreSaved: Boolean = false) {
        // Falls back to the given context when there is no application context; keeping the
        // application one means this object holds no activity.
        val ctx = context.applicationContext ?: context
        appContext = ctx
        val cm = ctx.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Guards the check-then-record below, so two threads calling at once cannot both request
        // the same transport.
        synchronized(requests) {
            for (transport in intArrayOf(
                NetworkCapabilities.TRANSPORT_WIFI,
                NetworkCapabilities.TRANSPORT_CELLULAR,
                NetworkCapabilities.TRANSPORT_ETHERNET
            )) {
                if (requests.containsKey(transport)) continue
                val request = NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .addTransportType(transport)
                    .build()
                val callback = TransportCallback(transport)
                try {
                    cm.requestNetwork(request, callback)
                    // Recorded only after the request went through. A transport whose request
                    // threw stays unrecorded and is tried again on the next call: if Ethernet
                    // threw, a second call asks only for Ethernet.
                    requests[transport] = callback
                } catch (e: Exception) {
                    Log.d("NetworkListener", e.toString())
                }
            }
        }
        // Covers only the networks already listed; networks that arrive later get their saved
        // values in onAvailable instead.
        if (restoreSaved) {
            for (netInterface in networks) {
                applySaved(ctx, netInterface)
                // Zeroing every counter restarts each network's share of the round-robin from its
                // first socket.
                netInterface.currentWeightCounter = 0
            }
        }
    }

    /** Takes toggle and ratio from the saved interface of the same name; without one, keeps its own. */
    @JvmStatic
    fun applySaved(context: Context, netInterface: NetInterface) {
        // Reads and parses the preferences on every call. The first saved item with an exactly
        // equal name wins.
        val saved = SharedPrefHelper.loadNetInterfaces(context).find { it.name == netInterface.name }
            ?: return
        netInterface.toggle = saved.toggle
        netInterface.ratio = saved.ratio
    }

    private fun changed(context: Context) {
        // Saved in list order on every add and remove, so the saved list follows the arrival order
        // of the current networks.
        SharedPrefHelper.saveNetworkList(context, networks.map { it.network.toString() })
        networksFlow.value = getNetworks()
    }

    private class TransportCallback(private val transport: Int) : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            val ctx = appContext ?: return
            synchronized(networks) {
                // synchronized is inline, so this return leaves onAvailable itself: a repeated
                // report for a listed network adds nothing and does not reach the screen's
                // callback.
                if (networks.any { it.network == network }) return
                val netInterface = NetInterface()
                netInterface.network = network
                netInterface.type = when (transport) {
                    NetworkCapabilities.TRANSPORT_WIFI -> NetInterface.Type.WIFI
                    NetworkCapabilities.TRANSPORT_ETHERNET -> NetInterface.Type.ETH
                    else -> if (networks.none { it.type == NetInterface.Type.CELLULAR_1 })
                        NetInterface.Type.CELLULAR_1 else NetInterface.Type.CELLULAR_2
                }
                val (name, address) = getInterfaceDetails(ctx, network)
                netInterface.name = name
                netInterface.address = address
                // Applied before the item is added, so no reader sees it half set up. A network
                // with no saved entry is listed switched off with ratio 1.
                applySaved(ctx, netInterface)
                networks.add(netInterface)
                changed(ctx)
            }
            // Called outside the lock, after the list is saved and emitted, so a slow screen
            // callback does not hold up other network events.
            networkCallback?.onAvailable(network)
        }

        override fun onLost(network: Network) {
            val ctx = appContext ?: return
            synchronized(networks) {
                // removeAll returns false for a network that was never listed; then nothing is
                // saved, emitted or reported.
                if (!networks.removeAll { it.network == network }) return
                changed(ctx)
            }
            networkCallback?.onLost(network)
        }
    }
}
