/*
 * Every getter and setter opens the same private file and writes with apply. apply updates the
 * in-memory values at once and writes to disk in the background, so a read right after a save sees
 * the new value. JSON entries are parsed on each read, and unreadable JSON is treated as absent
 * instead of thrown.
 */
package dev.pribevia.NetCombiner.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The app's saved settings, all in the preferences file AppConfig.PREF_NAME. Lists and the custom
 * server are kept as JSON.
 */
object SharedPrefHelper {
    /**
     * These names are the keys on disk; renaming one loses the value saved under it.
     */
    private const val KEY_NET_INTERFACES = "net_interfaces"
    private const val KEY_NETWORK_LIST = "network_list"
    private const val KEY_REMOTE_CONFIG_SERVER = "remote_config_server"
    private const val KEY_CUSTOM_VPN = "custom_vpn"
    private const val KEY_PURCHASE_STATUS = "purchase_status"
    private const val KEY_VPN_MODE = "vpn_mode"
    private const val KEY_SOCKS_TOGGLE = "socks_toggle"
    private const val KEY_CURRENT_IFACE_ADDRESS = "current_iface_address"
    private const val KEY_VPN_ADDRESS = "vpn_address"

    private val gson = Gson()

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences(AppConfig.PREF_NAME, Context.MODE_PRIVATE)

    fun saveNetInterfaces(context: Context, interfaces: List<NetInterface>) {
        // Replaces the whole saved list, so interfaces missing from the given list are no longer
        // saved.
        val json = gson.toJson(interfaces.map { it.toSerializable() })
        prefs(context).edit().putString(KEY_NET_INTERFACES, json).apply()
    }

    /** The saved interfaces in saved order; they carry no Network. Empty when nothing is saved. */
    fun loadNetInterfaces(context: Context): List<NetInterface> {
        // A missing entry gives a new empty list, not null.
        val json = prefs(context).getString(KEY_NET_INTERFACES, null) ?: return ArrayList()
        // The anonymous TypeToken subclass keeps the generic element type at run time, which Gson
        // needs to build NetInterfaceSerializable items instead of maps.
        val type = object : TypeToken<List<NetInterfaceSerializable>>() {}.type
        val saved: List<NetInterfaceSerializable> = try {
            // fromJson returns null for JSON that is just null, and that too becomes an empty
            // list.
            gson.fromJson(json, type) ?: emptyList()
        } catch (e: Exception) {
            // Broken JSON reads as nothing saved, so NetworkListener then keeps each network's own
            // defaults.
            emptyList()
        }
        // Built into an ArrayList, so callers get a list they may change.
        return saved.mapTo(ArrayList()) { it.toNetInterface() }
    }

    /** The text of each network, in the order the networks arrived. */
    fun saveNetworkList(context: Context, networks: List<String>) {
        // Overwrites the previous list whole.
        prefs(context).edit().putString(KEY_NETWORK_LIST, gson.toJson(networks)).apply()
    }

    fun loadNetworkList(context: Context): List<String> {
        val json = prefs(context).getString(KEY_NETWORK_LIST, null) ?: return ArrayList()
        val type = object : TypeToken<List<String>>() {}.type
        return try {
            // Null or broken JSON both give an empty list.
            gson.fromJson(json, type) ?: ArrayList()
        } catch (e: Exception) {
            ArrayList()
        }
    }

    /** The outbound JSON object fetched from remote config; null or empty means go direct. */
    fun getServerFromRemoteConfig(context: Context): String? =
        prefs(context).getString(KEY_REMOTE_CONFIG_SERVER, null)

    fun saveServerFromRemoteConfig(context: Context, server: String?) {
        // Storing null removes the entry, so the getter returns null again.
        prefs(context).edit().putString(KEY_REMOTE_CONFIG_SERVER, server).apply()
    }

    fun saveCustomVPN(context: Context, customVPN: CustomVPNModel) {
        // The whole model goes in as one JSON object, isEnabled included.
        prefs(context).edit().putString(KEY_CUSTOM_VPN, gson.toJson(customVPN)).apply()
    }

    fun loadCustomVPN(context: Context): CustomVPNModel? {
        val json = prefs(context).getString(KEY_CUSTOM_VPN, null) ?: return null
        return try {
            // Broken JSON reads as no custom server.
            gson.fromJson(json, CustomVPNModel::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /** Switches the saved custom server on or off; does nothing when none is saved. */
    fun toggleCustomVPN(context: Context, enabled: Boolean) {
        val customVPN = loadCustomVPN(context) ?: return
        customVPN.isEnabled = enabled
        // The whole model is written back, so the other fields keep their saved values.
        saveCustomVPN(context, customVPN)
    }

    /**
     * Unset means not purchased.
     */
    fun getPurchaseStatus(context: Context): Boolean =
        prefs(context).getBoolean(KEY_PURCHASE_STATUS, false)

    fun savePurchaseStatus(context: Context, purchased: Boolean) {
        prefs(context).edit().putBoolean(KEY_PURCHASE_STATUS, purchased).apply()
    }

    /**
     * Unset means off.
     */
    fun getVPNMode(context: Context): Boolean = prefs(context).getBoolean(KEY_VPN_MODE, false)

    fun toggleVPNMode(context: Context, isOn: Boolean) {
        prefs(context).edit().putBoolean(KEY_VPN_MODE, isOn).apply()
    }

    /** On: the SOCKS server listens on the current interface address instead of loopback. */
    fun getSocksToggleStatus(context: Context): Boolean =
        prefs(context).getBoolean(KEY_SOCKS_TOGGLE, false)

    fun saveSocksToggleStatus(context: Context, isOn: Boolean) {
        prefs(context).edit().putBoolean(KEY_SOCKS_TOGGLE, isOn).apply()
    }

    fun getCurrentIFaceAddress(context: Context): String? =
        prefs(context).getString(KEY_CURRENT_IFACE_ADDRESS, null)

    fun saveCurrentIFaceAddress(context: Context, address: String) {
        prefs(context).edit().putString(KEY_CURRENT_IFACE_ADDRESS, address).apply()
    }

    /**
     * Never null: a missing value, and the null Kotlin must allow from getString, both come back
     * as an empty string.
     */
    fun getVPNAddress(context: Context): String = prefs(context).getString(KEY_VPN_ADDRESS, "") ?: ""
}
