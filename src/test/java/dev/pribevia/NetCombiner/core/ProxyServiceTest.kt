/*
 * Each test drives the real service through Robolectric. It starts V2RayVpnService, reads the
 * core's generated config or the broadcasts the app sent, and stops the service again.
 * NetworkListener, VpnController and RoundRobinState keep state across tests, so clean resets
 * them, and stopAll runs both before and after each test. Stopping runs on other threads, so
 * waitCoreStopped polls until no thread is inside stopLoop. The shadows at the end replace system
 * pieces Robolectric lacks: socket creation, the TUN builder and setUnderlyingNetworks.
 */
package dev.pribevia.NetCombiner.core

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.Network
import android.net.VpnService
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.system.Os
import androidx.core.content.ContextCompat
import androidx.lifecycle.V2RayCallbacks
import app.ui.NetCombinerViewModel
import app.version.RemoteConfigCompleteListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dev.pribevia.NetCombiner.MainActivity
import dev.pribevia.NetCombiner.services.V2RayVpnService
import dev.pribevia.NetCombiner.util.AppConfig
import dev.pribevia.NetCombiner.util.CustomVPNModel
import dev.pribevia.NetCombiner.util.NetInterface
import dev.pribevia.NetCombiner.util.NetworkListener
import dev.pribevia.NetCombiner.util.SharedPrefHelper
import dev.pribevia.NetCombiner.util.Utils
import java.io.File
import java.io.FileDescriptor
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowVpnService
import routing.RoundRobinState
import vpn.service.NetworkCallbackAdapter
import vpn.service.StatusPollTask
import vpn.service.VpnController

/** The proxy service, the core's callbacks, the free session, service messages. */
@RunWith(RobolectricTestRunner::class)
class ProxyServiceTest {
    /**
     * The Robolectric application; the service, the receivers and the preferences all use it.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val cm get() = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    @Before
    fun clean() {
        // stopAll also runs first, in case an earlier failed test left a service or core running.
        stopAll()
        // The app's singletons outlive a test; start each one from a quiet state.
        NetworkListener.networks.clear()
        NetworkListener.networkCallback = null
        (NetworkListener::class.java.getDeclaredField("requests").apply { isAccessible = true }
            .get(NetworkListener) as MutableMap<*, *>).clear()
        // Each test's socket sequence starts at the first network.
        RoundRobinState.roundRobinIndex = 0
        // 0 makes the next StatusPollTask run start a new session.
        VpnController.statsStartTime = 0
        // No VPN consent: the core runs as a plain SOCKS proxy and builds no TUN.
        ShadowVpnService.setPrepareResult(Intent("consent"))
    }

    @After
    fun stopAll() {
        // Asks a running service to stop; a null reference skips this.
        VpnController.serviceRef?.get()?.stop()
        waitCoreStopped()
        // If the core is still up after the wait, stopLoop is called directly.
        if (VpnController.vpnPoint.isRunning) VpnController.vpnPoint.stopLoop()
        VpnController.stopVpn()
        // Cleared, so the next test cannot reach this test's service.
        VpnController.serviceRef = null
    }

    /**
     * Runs queued main-looper work, which is also how broadcasts reach registered receivers.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The core clears running before its shutdown callback tears the service down: wait for both. */
    private fun waitCoreStopped() {
        val end = System.currentTimeMillis() + 3000
        // Any thread still inside stopLoop counts as stopping, because isRunning alone turns false
        // too early.
        fun stopping() = Thread.getAllStackTraces().values.any { trace -> trace.any { it.methodName == "stopLoop" } }
        // Gives up after 3 seconds, polling every 10 ms; a later assertion then shows what did not
        // stop.
        while ((VpnController.vpnPoint.isRunning || stopping()) && System.currentTimeMillis() < end) Thread.sleep(10)
        // Idling afterwards delivers the messages the stopping service sent.
        idle()
    }

    private fun startService(): V2RayVpnService {
        // create, then startCommand with flags 0 and start id 1, as the system would start it.
        val service = Robolectric.buildService(V2RayVpnService::class.java).create().startCommand(0, 1).get()
        idle()
        return service
    }

    /**
     * Every broadcast sent to the screen so far, as key and content pairs; a missing key reads as
     * -1.
     */
    private fun uiMessages(): List<Pair<Int, Any?>> = shadowOf(app).broadcastIntents
        .filter { it.action == AppConfig.BROADCAST_ACTION_ACTIVITY }
        .map { it.getIntExtra("key", -1) to it.extras?.get("content") }

    private fun toService(key: Int) {
        // Sends what sendMsg2Service would, without content, then idles so the service's receiver
        // handles it.
        app.sendBroadcast(Intent(AppConfig.BROADCAST_ACTION_SERVICE).setPackage(app.packageName).putExtra("key", key))
        idle()
    }

    /**
     * Parses the config the core was started with, fresh on each call.
     */
    private fun coreConfig() = JSONObject(VpnController.vpnPoint.configureFileContent)

    @Test
    fun serviceStartRunsCoreShowsStopAndStopTearsDown() {
        val service = startService()
        val config = coreConfig()
        // With nothing saved, the one inbound listens on loopback and the one outbound goes
        // direct.
        val inbound = config.getJSONArray("inbounds").getJSONObject(0)
        assertEquals("127.0.0.1", inbound.getString("listen"))
        assertEquals(10808, inbound.getInt("port"))
        val outbound = config.getJSONArray("outbounds").getJSONObject(0)
        assertEquals("freedom", outbound.getString("protocol"))
        assertEquals("direct0", outbound.getString("tag"))
        assertTrue(VpnController.vpnPoint.isRunning)
        // START_SUCCESS reaches the screen once the core is up.
        assertTrue(uiMessages().any { it.first == AppConfig.MSG_STATE_START_SUCCESS })

        val notification = shadowOf(service).lastForegroundNotification
        assertNotNull(notification)
        // single() also checks that the notification has exactly one action.
        val stop = notification.actions.single()
        assertEquals("STOP", stop.title.toString())
        // Sending the STOP PendingIntent takes the same path as a tap; idle delivers it.
        stop.actionIntent.send()
        idle()
        waitCoreStopped()

        assertFalse(VpnController.vpnPoint.isRunning)
        // The service stopped itself; nothing stopped it from outside.
        assertTrue(shadowOf(service).isStoppedBySelf)
        val after = uiMessages()
        // Besides STOP_SUCCESS, stopping resets the screen's countdown to 0 and its traffic text.
        assertTrue(after.contains(AppConfig.MSG_STATE_STOP_SUCCESS to ""))
        assertTrue(after.contains(AppConfig.MSG_CONNECTION_DURATION to 0L))
        assertTrue(after.contains(AppConfig.MSG_UPLOAD_DOWNLOAD_LINK to "0-0"))
    }

    @Test
    fun outboundIsRemoteConfigServerOrEnabledCustomSocksServer() {
        // The main screen activates the remote-config defaults; their server is empty: direct.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        assertEquals("", SharedPrefHelper.getServerFromRemoteConfig(app))
        val remote = """{"protocol":"vmess","tag":"proxy-remote"}"""
        val config = FirebaseRemoteConfig.getInstance()
        config.setDefaultsAsync(mapOf("server" to remote))
        // On completion the listener writes the activated server into preferences, as the next
        // check shows.
        config.fetchAndActivate().addOnCompleteListener(RemoteConfigCompleteListener(6, config, app))
        idle()
        assertEquals(remote, SharedPrefHelper.getServerFromRemoteConfig(app))
        // SOCKS toggle on with a saved interface address, so every start below must listen on that
        // address, not loopback.
        SharedPrefHelper.saveSocksToggleStatus(app, true)
        SharedPrefHelper.saveCurrentIFaceAddress(app, "192.168.1.5")

        // Starts, reads the config and stops again, so each case below gets a fresh config.
        fun outboundAfterStart(): JSONObject {
            startService()
            val config = coreConfig()
            assertEquals("192.168.1.5", config.getJSONArray("inbounds").getJSONObject(0).getString("listen"))
            VpnController.serviceRef!!.get()!!.stop()
            waitCoreStopped()
            return config.getJSONArray("outbounds").getJSONObject(0)
        }

        // With only the remote server saved, its JSON becomes the outbound as given, tag included.
        assertEquals("proxy-remote", outboundAfterStart().getString("tag"))

        // An enabled custom server wins over the remote one; its password holds a quote, to check
        // the JSON escaping.
        SharedPrefHelper.saveCustomVPN(app, CustomVPNModel("10.0.0.9", "1080", "bob", "p\"w", true))
        var socks = outboundAfterStart()
        assertEquals("proxy-1", socks.getString("tag"))
        var server = socks.getJSONObject("settings").getJSONArray("servers").getJSONObject(0)
        assertEquals("10.0.0.9", server.getString("address"))
        assertEquals(1080, server.getInt("port"))
        val user = server.getJSONArray("users").getJSONObject(0)
        assertEquals("bob", user.getString("user"))
        assertEquals("p\"w", user.getString("pass"))

        // An empty password leaves out the users array, user name included.
        SharedPrefHelper.saveCustomVPN(app, CustomVPNModel("10.0.0.9", "1080", "bob", "", true))
        server = outboundAfterStart().getJSONObject("settings").getJSONArray("servers").getJSONObject(0)
        assertFalse(server.has("users"))

        // Switching the custom server off falls back to the remote server.
        SharedPrefHelper.toggleCustomVPN(app, false)
        assertEquals("proxy-remote", outboundAfterStart().getString("tag"))
    }

    @Test
    fun badConfigLeavesCoreStoppedAndRegisterClientAnswers() {
        startService()
        toService(AppConfig.MSG_REGISTER_CLIENT)
        // last picks the newest matching reply, so this checks the answer to this register-client.
        assertEquals(AppConfig.MSG_STATE_RUNNING, uiMessages().last { it.first < 100 }.first)
        VpnController.serviceRef!!.get()!!.stop()
        waitCoreStopped()

        // A cut-off server from remote config makes the whole config bad JSON.
        SharedPrefHelper.saveServerFromRemoteConfig(app, """{"protocol": "vmess", "settings": {""")
        // The service still starts; only the core does not.
        startService()
        assertFalse(VpnController.vpnPoint.isRunning)
        assertTrue(uiMessages().any { it.first == AppConfig.MSG_STATE_START_FAILURE })
        toService(AppConfig.MSG_REGISTER_CLIENT)
        // The answer follows the core's state, so it is NOT_RUNNING now.
        assertEquals(AppConfig.MSG_STATE_NOT_RUNNING, uiMessages().last { it.first < 100 }.first)
    }

    /** The requests NetworkListener made: Wi-Fi, cellular, Ethernet. */
    private fun listenerCallbacks() = shadowOf(cm).networkCallbacks.filter { it.javaClass.name.contains("NetworkListener") }

    /**
     * Wi-Fi on with ratio 2, cellular on with ratio 3, Ethernet saved off; the service runs and the
     * three networks arrive through the requests NetworkListener made for it.
     */
    private fun threeNetworksRunning(): List<Network> {
        // ratio = 2 + i gives Wi-Fi (i = 0) 2 and cellular (i = 1) 3; Ethernet keeps ratio 1 and
        // is off.
        val nets = listOf("wlan0" to true, "rmnet_data0" to true, "eth0" to false).mapIndexed { i, (name, on) ->
            val net = ShadowNetwork.newInstance(101 + i)
            // The interface names set here must equal the saved names, since saved settings are
            // matched by name.
            shadowOf(cm).setLinkProperties(net, LinkProperties().apply {
                interfaceName = name
                addLinkAddress(LinkAddress("10.1.0.${net.netId}/24"))
            })
            NetInterface().apply { this.name = name; network = net; ratio = if (on) 2 + i else 1; toggle = on }
        }
        // Saved before the service starts, so both its restore and each onAvailable find them.
        SharedPrefHelper.saveNetInterfaces(app, nets)
        startService()
        val callbacks = listenerCallbacks()
        // One callback per transport, in the order requestNetwork registered them: Wi-Fi,
        // cellular, Ethernet.
        assertEquals(3, callbacks.size)
        // Each network is announced through the request of the same index, so wlan0 arrives as
        // Wi-Fi, rmnet_data0 as cellular and eth0 as Ethernet.
        nets.forEachIndexed { i, it -> callbacks[i].onAvailable(it.network) }
        // The saved network list follows arrival order.
        assertEquals(nets.map { it.network.toString() }, SharedPrefHelper.loadNetworkList(app))
        return nets.map { it.network }
    }

    /**
     * Reading boundNetworkForProcess right after each assignFd shows the network that socket was
     * given.
     */
    private fun sockets(count: Int) = (1..count).map {
        V2RayCallbacks(13).assignFd("tcp")
        cm.boundNetworkForProcess
    }

    @Test
    fun assignFdBindsSocketsToSwitchedOnNetworksByTheirSavedRatios() {
        val (wlan, rmnet) = threeNetworksRunning()
        // The switched-off Ethernet gets none.
        assertEquals(listOf(wlan, wlan, rmnet, rmnet, rmnet, wlan, wlan, rmnet, rmnet, rmnet), sockets(10))
        // An unknown protocol gets -1.
        assertEquals(-1L, V2RayCallbacks(13).assignFd("sctp"))
    }

    @Test
    fun assignFdGoesOnOverTheRemainingNetworksAfterALoss() {
        val (wlan, rmnet) = threeNetworksRunning()
        // The rotation stands on cellular, the last switched-on network, when it is lost.
        assertEquals(listOf(wlan, wlan), sockets(2))
        // Lost through the cellular request, leaving Wi-Fi and the switched-off Ethernet listed.
        listenerCallbacks()[1].onLost(rmnet)
        // All four go to Wi-Fi, the only switched-on network left, so the rotation must wrap back
        // from the lost network's place instead of failing.
        assertEquals(List(4) { wlan }, sockets(4))
    }

    @Test
    @Config(shadows = [SocketShadow::class])
    fun assignFdClosesTheSocketsWhoseDescriptorItCannotHandOn() {
        threeNetworksRunning()
        // Cleared after setup, so only the sockets of the two calls below count.
        SocketShadow.opened.clear()
        SocketShadow.closed.clear()
        // The JVM's FileDescriptor has no getInt$, so no descriptor can be read here.
        assertEquals(listOf(-1L, -1L), listOf("tcp", "udp").map { V2RayCallbacks(13).assignFd(it) })
        assertEquals(2, SocketShadow.opened.size)
        // Every socket opened was closed, in the same order.
        assertEquals(SocketShadow.opened, SocketShadow.closed)
    }

    @Test
    fun freeSessionCountsDownToTheScreenAndStopsAtZero() {
        val viewModel = NetCombinerViewModel(app)
        // The view model's receiver is registered by hand, as the screen would register it, so the
        // countdown reaches it.
        ContextCompat.registerReceiver(app, viewModel.receiver,
            IntentFilter(AppConfig.BROADCAST_ACTION_ACTIVITY), ContextCompat.RECEIVER_NOT_EXPORTED)
        startService()
        assertEquals(true, viewModel.running.value)
        // A running, unpaid service has scheduled the status timer.
        assertNotNull(VpnController.statusTimer)

        // One run by hand instead of waiting on the timer. The range allows for time that has
        // already passed since the start.
        StatusPollTask().run()
        idle()
        val left = viewModel.remainingSeconds.value!!
        assertTrue(left in 590L..600L)

        // Moving the start 10 minutes back makes the next run see 0 left, which sends the stop.
        VpnController.statsStartTime = System.currentTimeMillis() - 10 * 60 * 1000L
        StatusPollTask().run()
        idle()
        waitCoreStopped()
        assertEquals(0L, viewModel.remainingSeconds.value)
        assertFalse(VpnController.vpnPoint.isRunning)
        assertEquals(false, viewModel.running.value)
        // Stopping also cancels and clears the status timer.
        assertNull(VpnController.statusTimer)
    }

    @Test
    fun purchaseSuppressesTheCountdown() {
        // With a saved purchase the core still runs, but there is no timer and no countdown
        // message.
        SharedPrefHelper.savePurchaseStatus(app, true)
        startService()
        assertTrue(VpnController.vpnPoint.isRunning)
        assertNull(VpnController.statusTimer)
        assertTrue(uiMessages().none { it.first == AppConfig.MSG_CONNECTION_DURATION })
    }
    /** VPN consent and VPN mode on; tun2socks is the given script in the native library folder. */
    private fun vpnModeWithTun2socks(script: String?): V2RayVpnService {
        // A null prepare result means consent is already given, so the service may build the TUN.
        ShadowVpnService.setPrepareResult(null)
        SharedPrefHelper.toggleVPNMode(app, true)
        TunBuilderShadow.calls.clear()
        // Turning a temp file into a directory gives a unique, empty folder.
        val dir = File.createTempFile("lib", null).apply { delete(); mkdir(); deleteOnExit() }
        // With null, no libtun2socks.so exists; vpnModeWithoutTun2socksTearsTheTunDown relies on
        // that.
        if (script != null) File(dir, "libtun2socks.so").apply { writeText(script); setExecutable(true); deleteOnExit() }
        // Pointing nativeLibraryDir at the folder makes the service pick up the script.
        app.applicationInfo.nativeLibraryDir = dir.path
        return startService()
    }

    @Test
    @Config(shadows = [TunBuilderShadow::class, UnderlyingNetworksShadow::class])
    fun vpnModeBuildsTheTunAndLaunchesTun2socks() {
        val net = ShadowNetwork.newInstance(201)
        SharedPrefHelper.saveNetInterfaces(app, listOf(NetInterface().apply { network = net; toggle = true }))
        // The script only sleeps, which keeps the process alive long enough to check it.
        val service = vpnModeWithTun2socks("#!/bin/sh\nexec sleep 30\n")
        assertTrue(service.running)
        // The recorded order is address, route, two DNS servers, then establish.
        assertEquals(listOf("address 10.10.10.1/30", "route 0.0.0.0/0", "dns 1.1.1.1", "dns 8.8.8.8", "established"),
            TunBuilderShadow.calls)
        assertTrue(service.process.isAlive)
        // Each network change hands the enabled, available networks to the VPN.
        val adapter = shadowOf(cm).networkCallbacks.single { it is NetworkCallbackAdapter }
        // Listed directly, not through a request callback.
        NetworkListener.networks.add(NetInterface().apply { network = net })
        adapter.onAvailable(net)
        // The shadow recorded what the adapter passed to setUnderlyingNetworks.
        assertEquals(listOf(net), TunBuilderShadow.underlying)

        Utils.stopVService(app)
        idle()
        waitCoreStopped()
        assertFalse(service.running)
        // Stopping unregisters the adapter.
        assertTrue(shadowOf(cm).networkCallbacks.none { it is NetworkCallbackAdapter })
        // The tun2socks process ends within 3 seconds of the stop instead of sleeping out its 30.
        assertTrue(service.process.waitFor(3, java.util.concurrent.TimeUnit.SECONDS))
    }

    @Test
    @Config(shadows = [TunBuilderShadow::class])
    fun vpnModeWithoutTun2socksTearsTheTunDown() {
        // With no tun2socks file the service must stop itself: not running, core down, adapter
        // gone and STOP_SUCCESS sent.
        val service = vpnModeWithTun2socks(null)
        waitCoreStopped()
        assertFalse(service.running)
        assertFalse(VpnController.vpnPoint.isRunning)
        assertTrue(shadowOf(cm).networkCallbacks.none { it is NetworkCallbackAdapter })
        assertTrue(uiMessages().any { it.first == AppConfig.MSG_STATE_STOP_SUCCESS })
    }
}

/** Os.socket gives a plain descriptor here, and Os.close records what it closes. */
@Implements(Os::class)
class SocketShadow {
    companion object {
        /**
         * Shared by all tests in the run; the test that uses them clears them first.
         */
        val opened = ArrayList<FileDescriptor>()
        val closed = ArrayList<FileDescriptor>()

        @JvmStatic
        @Implementation
        fun socket(domain: Int, type: Int, protocol: Int) = FileDescriptor().also { opened.add(it) }

        @JvmStatic
        @Implementation
        fun close(fd: FileDescriptor) {
            // Only records; nothing real is closed.
            closed.add(fd)
        }
    }
}

/** Robolectric runs no VPN: the TUN builder's calls are recorded and establish gives a descriptor. */
@Implements(VpnService.Builder::class)
class TunBuilderShadow {
    @RealObject
    lateinit var builder: VpnService.Builder

    @Implementation
    fun addAddress(address: String, prefix: Int) = builder.also { calls.add("address $address/$prefix") }

    @Implementation
    fun addRoute(address: String, prefix: Int) = builder.also { calls.add("route $address/$prefix") }

    @Implementation
    fun addDnsServer(address: String) = builder.also { calls.add("dns $address") }

    @Implementation
    fun establish(): ParcelFileDescriptor {
        calls.add("established")
        val file = File.createTempFile("tun", null)
        // A read-write temp file gives a real descriptor that the service can use and close.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE)
    }

    companion object {
        /**
         * Shared across tests: vpnModeWithTun2socks clears calls, but underlying is only ever
         * overwritten.
         */
        val calls = ArrayList<String>()
        var underlying: List<Network>? = null
    }
}

/**
 * Extends ShadowVpnService, so the rest of its behaviour, such as the prepare result, stays in
 * place.
 */
@Implements(VpnService::class)
class UnderlyingNetworksShadow : ShadowVpnService() {
    @Implementation
    fun setUnderlyingNetworks(networks: Array<Network>?) = true.also { TunBuilderShadow.underlying = networks?.toList() }
}
