/*
 * Holds one VPN server entry; only isEnabled can change afterwards.
 */
package dev.pribevia.NetCombiner.util

data class CustomVPNModel (
    val address: String,
    val port: String,
    val username: String,
    val password: String,
    var isEnabled: Boolean
)
