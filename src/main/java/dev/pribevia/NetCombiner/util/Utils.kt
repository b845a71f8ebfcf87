/*
 * Helpers for reading the IPv4 addresses of live network interfaces, choosing developer-option
 * instructions by device brand, and probing whether mobile data and Wi-Fi are enabled or carrying
 * traffic. Smaller helpers build paths, a key string and a signature digest and stop the service.
 * getConnectedIPAddress builds on iFaces and stores its pick through SharedPrefHelper, while
 * isMobileDataOnButNotInUse combines the three connectivity checks. The object keeps no state of
 * its own; every property recomputes on each read.
 */
package dev.pribevia.NetCombiner.util

import android.content.Context
import android.content.pm.PackageInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Base64
import android.util.Log
import model.DeveloperModeSteps
import java.net.Inet4Address
import java.net.NetworkInterface
import java.security.MessageDigest
import java.util.regex.Pattern

object Utils {
    /**
     * Returns an interface-name to IPv4 entry, or null when no interface qualifies, in which case
     * nothing is saved.
     */
    fun getConnectedIPAddress(context: Context): Map.Entry<String, String>? {
        val iFaceMap = iFaces

        for (iface in iFaceMap) {
            Log.d("GoLog", String.format("iface.key: %s; iface.value: %s", iface.key, iface.value))
        }

        // iFaces is a HashMap, so "first" follows hash order: with two interfaces up, either one
        // may be returned and saved.
        val result = iFaceMap.entries.firstOrNull()

        if( result != null) SharedPrefHelper.saveCurrentIFaceAddress(context, result.value)
        return result
    }


    /**
     * Returns a suggested way to enable developer mode on several device models.
     */
    val developerModeSteps: DeveloperModeSteps
        get() {
            // Lowercasing plus contains matches brands case-insensitively as substrings, and the
            // first matching branch wins in listed order. For example, "Redmi" becomes "redmi" and
            // gets the MIUI text; an unlisted brand gets the default steps.
            val brand = Build.BRAND.lowercase()

            return when {
                brand.contains("samsung") -> DeveloperModeSteps(
                    navigation = "Go to Settings > About phone > Software information",
                    tapInstruction = "Tap Build number 7 times until Developer Mode is enabled"
                )

                brand.contains("google") || brand.contains("pixel") -> DeveloperModeSteps(
                    navigation = "Go to Settings > About phone",
                    tapInstruction = "Tap Build number 7 times until Developer Mode is enabled"
                )

                brand.contains("oneplus") -> DeveloperModeSteps(
                    navigation = "Go to Settings > About device",
                    tapInstruction = "Tap Build number 7 times until Developer Mode is enabled"
                )

                brand.contains("xiaomi") || brand.contains("redmi") || brand.contains("poco") -> DeveloperModeSteps(
                    navigation = "Go to Settings > About phone",
                    tapInstruction = "Tap MIUI version 7 times until Developer Mode is enabled"
                )

                brand.contains("oppo") || brand.contains("realme") -> DeveloperModeSteps(
                    navigation = "Go to Settings > About device > Version",
                    tapInstruction = "Tap Build number 7 times until Developer Mode is enabled"
                )

                brand.contains("vivo") -> DeveloperModeSteps(
                    navigation = "Go to Settings > System management > About phone",
                    tapInstruction = "Tap Build number 7 times until Developer Mode is enabled"
                )

                brand.contains("sony") -> DeveloperModeSteps(
                    navigation = "Go to Settings > About phone",
                    tapInstruction = "Tap Build number 7 times until Developer Mode is enabled"
                )

                (brand.contains("huawei") || brand.contains("honor")) -> DeveloperModeSteps(
                    navigation = "Go to Settings > About phone",
                    tapInstruction = "Tap Build number 7 times until Developer Mode is enabled"
                )

                brand.contains("motorola") -> DeveloperModeSteps(
                    navigation = "Go to Settings > About phone",
                    tapInstruction = "Tap Build number 7 times until Developer Mode is enabled"
                )

                else -> DeveloperModeSteps(
                    navigation = "Go to Settings > About phone",
                    tapInstruction = "Tap Build number 7 times until Developer Mode is enabled"
                )
            }
        }


    // Base key for XUDP: the bytes of "android_id" padded to 32 bytes, URL-safe Base64 without padding.
    val deviceIdForXUDPBaseKey: String
        get() {
            // copyOf appends 22 zero bytes to the 10-byte literal. Because the input is fixed,
            // every call returns the same 43-character string (32 bytes encode to 43 characters
            // without '=').
            val deviceId = "android_id".toByteArray(Charsets.UTF_8)
            val key = deviceId.copyOf(32)

            return Base64.encodeToString(key, Base64.NO_PADDING or Base64.URL_SAFE)
        }

    val iFaces: Map<String, String>
        get() {
            // Keyed by interface name, so an interface with several IPv4 addresses keeps only the
            // last one enumerated.
            val interfaces = NetworkInterface.getNetworkInterfaces()
            val map = HashMap<String, String>()
            while (interfaces.hasMoreElements()) {
                val networkInterface = interfaces.nextElement()
                // Interfaces that are down, loopback or virtual never contribute an entry.
                if (networkInterface.isUp && !networkInterface.isLoopback && !networkInterface.isVirtual) {
                    for (interfaceAddress in networkInterface.interfaceAddresses) {
                        val networkPrefixLength = interfaceAddress.networkPrefixLength
                        val broadcast = interfaceAddress.broadcast
                        val ip = interfaceAddress.address
                        // IPv6 addresses are skipped, so an interface with only IPv6 addresses is
                        // absent from the map.
                        if (ip !is Inet4Address) continue
                        val address = ip.hostAddress ?: "127.0.0.1"
                        map[networkInterface.name] = address

                        // The "Subnet Mask" field prints the prefix length, for example 24, and
                        // the broadcast value can be null.
                        Log.d(
                            "getLocalIpAddress", String.format(
                                "IPv4: %s; Subnet Mask: %s; Broadcast: %s",
                                ip.toString(),
                                networkPrefixLength.toInt(),
                                broadcast
                            )
                        )
                    }
                }
            }
            return map
        }

    fun isAnyInterfaceEnabled(context: Context): Boolean {
        val netInterfaces = SharedPrefHelper.loadNetInterfaces(context)

        // True when at least one saved interface has toggle set; an empty list gives false.
        return netInterfaces.filter { it.toggle }.isNotEmpty()
    }

    fun isIpv4Address(value: String): Boolean {
        val ipPattern =
            "^([01]?[0-9]?[0-9]|2[0-4][0-9]|25[0-5])\\." + "([01]?[0-9]?[0-9]|2[0-4][0-9]|25[0-5])\\." + "([01]?[0-9]?[0-9]|2[0-4][0-9]|25[0-5])\\." + "([01]?[0-9]?[0-9]|2[0-4][0-9]|25[0-5])$"
        // The pattern is compiled anew on every call.
        val pattern = Pattern.compile(ipPattern) // Compile the pattern
        return pattern.matcher(value).matches() // Match the input string with the pattern
    }

    /** Check if mobile data is active/connected  */
    fun isMobileDataActive(context: Context): Boolean {
        // Looks only at the default active network; false when there is none or its capabilities
        // are unavailable.
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // First check if mobile data is the active network
        val activeNetwork = cm.activeNetwork ?: return false
        val nc = cm.getNetworkCapabilities(activeNetwork) ?: return false

        return nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    /** Check if mobile data is enabled by user (regardless of Wi-Fi connectivity)  */
    fun isMobileDataActivePrivate(context: Context): Boolean {
        // private
        try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE)!! as ConnectivityManager
            // Any exception while looking up, invoking or casting the hidden getter falls through
            // to the catch branch.
            val managerClass = Class.forName(connectivityManager.javaClass.name)
            val method = managerClass.getDeclaredMethod("getMobileDataEnabled")
            method.setAccessible(true)
            return (method.invoke(connectivityManager) as Boolean) // True if mobile data is manually enabled
        } catch (e: java.lang.Exception) {
            // public
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // First check if mobile data is the active network
            val activeNetwork = cm.activeNetwork ?: return false
            val nc = cm.getNetworkCapabilities(activeNetwork) ?: return false

            return nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        }
    }

    /** Check if mobile data is enabled but not being used (e.g. Wi-Fi active)  */
    fun isMobileDataOnButNotInUse(context: Context): Boolean {
        // All three must hold. For example, with cellular enabled and Wi-Fi as the default
        // network, the terms are true, true and !false, giving true. When reflection falls back,
        // the first and third terms are equal, so the result is false.
        return isMobileDataActivePrivate(context) && isWifiConnected(context) && !isMobileDataActive(
            context
        )
    }

    /** Check if Wi-Fi is connected  */
    fun isWifiConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork = cm.activeNetwork ?: return false
        val nc = cm.getNetworkCapabilities(activeNetwork) ?: return false

        return nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    fun receiverFlags(): Int {
        // API 33 and above get RECEIVER_EXPORTED; older releases get RECEIVER_NOT_EXPORTED.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            Context.RECEIVER_EXPORTED
        else
            Context.RECEIVER_NOT_EXPORTED

    }

    /**
     * Shows a toast and sends the stop message to the service.
     */
    fun stopVService(context: Context) {
        // The toast is shown first, then the stop message is sent with an empty payload.
        context.toast("Service Stopped!")
        MessageUtil.sendMsg2Service(context, AppConfig.MSG_STATE_STOP, "")
    }

    fun userAssetPath(context: Context?): String {
        // A null context yields an empty string instead of a path.
        if (context == null) return ""
        val extDir = context.getExternalFilesDir(AppConfig.DIR_ASSETS)
        if (extDir == null) {
            // getDir creates the directory if needed and prefixes
            // its name with "app_".
            return context.getDir(AppConfig.DIR_ASSETS, Context.MODE_PRIVATE).absolutePath
        }
        return extDir.absolutePath
    }

    /**
     * SHA-256 of the package's first signing certificate as colon-separated hex, "" when the
     * package info carries no signature.
     */
    fun getSignature(packageInfo: PackageInfo): String {
        // The suppression covers the deprecated signatures field; null or empty signatures return
        // "" through the Elvis.
        @Suppress("DEPRECATION")
        val signature = packageInfo.signatures?.firstOrNull() ?: return ""
        // Hashes the encoded bytes of the first certificate only; any further signers are ignored.
        val digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())
        // %02X on a Byte adds 256 to negatives, so -1 prints "FF". The 32 digest bytes give 95
        // characters.
        return digest.joinToString(":") { String.format("%02X", it) }
    }
}
