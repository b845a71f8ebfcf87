/*
 * Items are plain mutable holders that NetworkListener fills from the system and from the saved
 * list. Nothing here checks that ratio is positive.
 */
package dev.pribevia.NetCombiner.util

import android.net.Network

/**
 * One network the phone has up (Wi-Fi, cellular or Ethernet) as the list and the core use it:
 * toggle says whether the user enabled it, ratio how many sockets in a row it takes in the
 * weighted round-robin, and currentWeightCounter how many of those it has taken so far.
 */
class NetInterface {
    var name: String = ""
    var address: String = ""
    var ratio: Int = 1
    var currentWeightCounter: Int = 0
    var toggle: Boolean = false
    /**
     * lateinit, so reading it on an item built without a network, as saved copies are, throws.
     */
    lateinit var network: Network
    var type: Type = Type.NONE

    enum class Type(private val displayName: String) {
        NONE("Unknown"),
        WIFI("Wi-Fi"),
        ETH("Ethernet"),
        CELLULAR_1("Cellular 1"),
        /**
         * CELLULAR_2 is given only while a CELLULAR_1 is already listed.
         */
        CELLULAR_2("Cellular 2");

        fun getDisplayName(): String = displayName
    }

    /**
     * Leaves out network and currentWeightCounter, so it also works on items whose network was
     * never set.
     */
    override fun toString(): String = "NetInterface($type, $name, $address, ratio=$ratio, on=$toggle)"
}
