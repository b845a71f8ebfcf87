/*
 * Reads a network's interface name and IPv4 address, and copies NetInterface state to and from a
 * flat record. toSerializable keeps the network only as its string form. toNetInterface copies the
 * other five fields but never sets a network.
 */
package dev.pribevia.NetCombiner.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network

import java.net.Inet4Address
import java.net.Inet6Address

/**
 * Returns a pair of empty strings when the network has no link properties or no IPv4 address.
 */
fun getInterfaceDetails(context: Context, network: Network): Pair<String, String> {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val linkProperties = connectivityManager.getLinkProperties(network)
    val linkAddresses = linkProperties?.linkAddresses ?: emptyList()

    var interfaceName = ""
    var address = ""

    // IPv6 addresses are skipped, and if several IPv4 addresses exist, the last one wins.
    for (linkAddress in linkAddresses) {
        if ((linkAddress.address is Inet6Address)) continue
        if ((linkAddress.address is Inet4Address)) {
            interfaceName = linkProperties?.interfaceName ?: ""
            address = linkAddress.address?.hostAddress.toString()
        }
    }
    return Pair(interfaceName, address)
}

fun NetInterfaceSerializable.toNetInterface(): NetInterface {
    val netInterface = NetInterface()
    netInterface.name = this.name;
    netInterface.address = this.address
    netInterface.ratio = this.ratio
    netInterface.currentWeightCounter = this.currentWeightCounter
    netInterface.toggle = this.toggle
    return netInterface
}

fun NetInterface.toSerializable(): NetInterfaceSerializable {
    return NetInterfaceSerializable(
        this.toggle,
        this.name,
        this.address,
        this.network.toString(),
        this.ratio,
        this.currentWeightCounter
    )
}
