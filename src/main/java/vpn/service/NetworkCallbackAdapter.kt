/*
 * All four events take the same step, because any of them can change which selected networks
 * exist. The set is recomputed from the service each time, whatever network the event names. The
 * callback is registered only while the VPN runs, as ProxyServiceTest checks after a stop.
 */
package vpn.service

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import dev.pribevia.NetCombiner.services.V2RayVpnService

/**
 * While the VPN is up, each network change hands the enabled, available networks to the VPN as
 * its underlying networks, so the system routes the VPN's traffic (and reports its transports) over
 * them.
 */
class NetworkCallbackAdapter(private val service: V2RayVpnService) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        service.setUnderlyingNetworks(service.getSelectedNetworks())
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        service.setUnderlyingNetworks(service.getSelectedNetworks())
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        // Link changes, such as a new address, also reapply the set.
        service.setUnderlyingNetworks(service.getSelectedNetworks())
    }

    override fun onLost(network: Network) {
        service.setUnderlyingNetworks(service.getSelectedNetworks())
    }
}
