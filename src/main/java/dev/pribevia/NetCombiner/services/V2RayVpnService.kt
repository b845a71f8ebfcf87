/*
 * Runs the device VPN. startTunnel builds a TUN interface and starts the bundled tun2socks binary
 * against a SOCKS port 10808. startTunnelJob then hands the TUN file descriptor and a socket path
 * to TunnelRunner on a background coroutine. teardown undoes these steps and runs on stop, on
 * revoke and whenever startup fails, using the shared tunInterface, process and running fields.
 * onCreate stores a soft reference to the service in VpnController and initialises Libv2ray.
 * onStartCommand leaves the actual start to VpnController.startVpn.
 */
package dev.pribevia.NetCombiner.services

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.net.VpnService
import android.os.Build
import android.os.LocaleList
import android.os.ParcelFileDescriptor
import android.os.StrictMode
import android.util.Log

import dev.pribevia.NetCombiner.util.AppConfig
import dev.pribevia.NetCombiner.util.MessageUtil
import dev.pribevia.NetCombiner.util.NetworkListener
import dev.pribevia.NetCombiner.util.SharedPrefHelper
import dev.pribevia.NetCombiner.util.Utils
import dev.pribevia.NetCombiner.util.getInterfaceDetails

import app.ui.StateFactory

import vpn.service.NetworkCallbackAdapter
import vpn.service.ServiceFactory
import vpn.service.ShutdownCoroutine
import vpn.service.TunnelRunner
import vpn.service.VpnController

import callbacks.ProcessOutputReader

import go.Seq

import providers.SuppliedValue

import java.io.File
import java.lang.ref.SoftReference
import java.util.Locale

import libv2ray.Libv2ray

import coroutines.CoroutineDispatchers
import coroutines.CoroutineScopes
import coroutines.Coroutines

class V2RayVpnService : VpnService(), ServiceControl {
    /**
     * Read in startTunnel and teardown before it may be assigned. Those reads are inside try blocks, so
     * the uninitialised-property exception is swallowed.
     */
    private lateinit var tunInterface: ParcelFileDescriptor
    /**
     * Set to true right after establish succeeds, so it is already true while tun2socks launches.
     * It stays true until teardown resets it.
     */
    var running = false
    /**
     * Assigned only in startTun2socks. teardown destroys it inside a try, so a teardown that runs
     * before any launch does not throw.
     */
    lateinit var process: Process
    /**
     * The casts where these are used require a NetworkRequest, a ConnectivityManager and a
     * NetworkCallbackAdapter. A different type throws ClassCastException, which startTunnel and
     * teardown catch but setNetwork does not.
     */
    private val networkRequestProvider = SuppliedValue(StateFactory(2))
    private val connectivityManagerProvider = SuppliedValue(ServiceFactory(this, 0))
    private val networkCallbackProvider = SuppliedValue(ServiceFactory(this, 1))

    override fun stop() {
        this.teardown()
    }

    override fun attachBaseContext(newBase: Context?) {
        var context: ContextWrapper? = null
        if(newBase!=null) {
            // force English resources for the service
            val locale = Locale.ENGLISH
            val configuration = newBase.resources.configuration
            configuration.setLocale(locale)
            val localeList = LocaleList(locale)
            // This sets the default for the whole process, not only for this context.
            LocaleList.setDefault(localeList)
            configuration.setLocales(localeList)
            context = ContextWrapper(newBase.createConfigurationContext(configuration))
        }
        super.attachBaseContext(context)
    }

    override fun protectSocket(socket: Int): Boolean {
        // A protected socket bypasses the VPN, so its traffic does not loop back through the TUN.
        return protect(socket)
    }

    override fun getService() = this

    override fun startTunnel() {
        // prepare returns null only when VPN consent is already granted. Otherwise the method
        // returns without doing anything.
        val consentIntent = prepare(this)
        if(consentIntent == null) {
            val builder = Builder()
            builder.setMtu(1500)
            builder.addAddress("10.10.10.1", 30)
            // A /0 route sends all IPv4 traffic into the TUN.
            builder.addRoute("0.0.0.0", 0)
            builder.addDnsServer("1.1.1.1")
            builder.addDnsServer("8.8.8.8")
            builder.setSession("NetCombiner")
            try {
                // Closes any previous TUN before a new one is established.
                tunInterface.close()
            }
            catch (ignored: Exception) {}
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    // Done only on P and later, matching the guarded unregister in teardown.
                    val cm = connectivityManagerProvider.get() as ConnectivityManager
                    cm.requestNetwork(networkRequestProvider.get() as NetworkRequest, (networkCallbackProvider.get() as NetworkCallbackAdapter))
                }
                catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            try {
                // establish returns null when the app is not prepared. The !! turns that into an
                // exception, which the catch below handles by calling teardown.
                tunInterface = builder.establish()!!
                running = true
                startTun2socks()
            } catch (e: Exception) {
                e.printStackTrace()
                teardown()
            }
        }
    }

    override fun setNetwork(network: Network): Boolean {
        val cm = connectivityManagerProvider.get() as ConnectivityManager
        // Binds the whole process to this network. The interface details are only logged.
        val bound = cm.bindProcessToNetwork(network)
        val iface = getInterfaceDetails(applicationContext, network)
        Log.d("GOLOG", "setNetwork  $network $bound $iface")
        return bound
    }

    /**
     * Keeps the order of the saved interfaces and drops entries that are switched off or have no
     * available network of the same name. For example, saved [wlan0 on, rmnet0 off] with available
     * [rmnet0, wlan0] gives only wlan0's network.
     */
    fun getSelectedNetworks(): Array<Network> {
        val networks = ArrayList<Network>()
        val availableNetworks = NetworkListener.getNetworks()
        val savedInterfaces =
            SharedPrefHelper.loadNetInterfaces(applicationContext)
        for(saved in savedInterfaces){
            val match = availableNetworks.find { it.name == saved.name && saved.toggle }
            if(match != null) networks.add(match.network)
        }
        Log.d("GOlOG", "getSelectedNetworks: $networks ")
        return networks.toTypedArray()
    }

    private fun startTun2socks() {
        val cmd = mutableListOf(
            File(applicationContext.applicationInfo.nativeLibraryDir, "libtun2socks.so").absolutePath,
            "--netif-ipaddr", "10.10.10.2",
            "--netif-netmask", "255.255.255.252",
            "--socks-server-addr",
            if(SharedPrefHelper.getSocksToggleStatus(this)) {
                var iFaceAddress = SharedPrefHelper.getCurrentIFaceAddress(this)
                if(iFaceAddress==null) iFaceAddress = "127.0.0.1"
                "$iFaceAddress:10808"
            }
            else "127.0.0.1:10808",
            "--tunmtu", "1500",
            "--sock-path", "sock_path",
            "--enable-udprelay",
            "--loglevel", "notice"
        )
        try {
            val processBuilder = ProcessBuilder(cmd)
            // Merges stderr into stdout, so one stream carries all process output. The working
            // directory is filesDir, so the relative "sock_path" is the same file that
            // startTunnelJob builds.
            processBuilder.redirectErrorStream(true)
            process = processBuilder
                .directory(applicationContext.filesDir)
                .start()
            Thread(ProcessOutputReader(14, this)).start()
            Log.d(packageName, process.toString())

            // Reached only if the process started. A launch failure is logged and the VPN is
            // torn down, so no TUN is left with nothing forwarding it.
            startTunnelJob()

        } catch (e: Exception) {
            Log.d(packageName, e.toString())
            teardown()
        }
    }

    private fun startTunnelJob() {
        // Requires tunInterface to be established already, which startTunnel ensures before
        // startTun2socks runs.
        val fd = tunInterface.fileDescriptor
        val sock = File(applicationContext.filesDir, "sock_path").absolutePath
        Log.d(packageName, sock)

        // Each call creates a new background scope.
        val defaultCoroutineScope = CoroutineScopes.create(CoroutineDispatchers.background)
        val tunRunnable = TunnelRunner(this, sock, fd, null)
        Coroutines.launch(defaultCoroutineScope,null, tunRunnable, 3)
    }

    private fun teardown() {
        // Every later step is guarded on its own, so one failure does not skip the rest of the
        // cleanup.
        running = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                val cm: ConnectivityManager = connectivityManagerProvider.get() as ConnectivityManager
                // Unregistering a callback that was never registered throws, and that exception is
                // ignored.
                cm.unregisterNetworkCallback(networkCallbackProvider.get() as NetworkCallbackAdapter)
            }
            catch (ignored: Exception){}
        }
        try {
            Log.d(packageName, "tun2socks destroy")
            process.destroy()
        } catch (e: Exception) {
            Log.d(packageName, e.toString())
        }
        // If the soft reference is unset or cleared, the controller and UI cleanup is skipped, but
        // stopSelf and closing the TUN still happen.
        val serviceRef = VpnController.serviceRef
        val serviceControl: ServiceControl? = serviceRef?.get()
        if(serviceControl!=null){
            val service = serviceControl.getService()
            serviceControl.let {
                // The shutdown coroutine is launched only while vpnPoint reports running.
                if (VpnController.vpnPoint.isRunning) {
                    val defaultCoroutineScope = CoroutineScopes.create(CoroutineDispatchers.background)
                    val shutdownRunnable = ShutdownCoroutine(null)
                    Coroutines.launch(defaultCoroutineScope,null, shutdownRunnable, 3)
                }
                VpnController.stopVpn()
                MessageUtil.sendMsg2UI(service, AppConfig.MSG_STATE_STOP_SUCCESS, "")
                VpnController.stopForegroundService()
                try {
                    // Throws when the receiver is not registered; the exception is only logged.
                    service.unregisterReceiver(VpnController.statusReceiver)
                }catch (e: Exception) {
                    Log.d("dev.pribevia.NetCombiner", e.toString())
                }
            }
        }

        stopSelf()
        try {
            tunInterface.close()
        } catch (ignored: Exception) {}
    }

    override fun onCreate() {
        super.onCreate()
        // permitAll turns off StrictMode thread checks for the main thread.
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        // Stored before it is read back on the next line, so that read normally yields this
        // service.
        VpnController.serviceRef = SoftReference(this)
        val serviceControl: ServiceControl? = VpnController.serviceRef?.get()
        // The Go binding context is set before Libv2ray.initV2Env runs.
        Seq.setContext(serviceControl?.getService()?.applicationContext)
        Libv2ray.initV2Env(Utils.userAssetPath(serviceControl?.getService()),
            Utils.deviceIdForXUDPBaseKey)
    }

    override fun onDestroy() {
        super.onDestroy()
        VpnController.stopForegroundService()
    }

    override fun onRevoke() {
        // Called when VPN permission is taken away, for example when another VPN starts.
        teardown()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed. Each start
        // command calls startVpn again.
        VpnController.startVpn()
        return START_STICKY
    }

    companion object{
        const val DEFAULT_CODE = 0
    }
}
