/*
 * Lets other code start and stop the VPN service, bind networks and protect sockets.
 */
package dev.pribevia.NetCombiner.services

import android.net.Network

interface ServiceControl {
    fun getService(): V2RayVpnService
    fun startTunnel()
    fun stop()
    fun setNetwork(network: Network): Boolean
    fun protectSocket(socket: Int): Boolean
}
