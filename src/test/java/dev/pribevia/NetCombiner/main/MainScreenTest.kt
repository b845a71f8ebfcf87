/*
 * Robolectric tests that drive MainActivity and BaseApplication through faked networks, saved
 * preferences and service messages, checking what the screen shows and what it starts. Networks
 * are faked on the shadow ConnectivityManager: each gets link properties carrying its interface
 * name. Their arrival and loss are then delivered by calling NetworkListener's own registered
 * callbacks. Because the network flow is collected off the main looper, checks go through waitFor,
 * which pumps the looper until the screen catches up. NetworkListener and SharedPrefHelper keep
 * process-wide state, so every test resets the listener in clean first, then calls start, then
 * arrive, then reads the list with rows.
 */
package dev.pribevia.NetCombiner.main

import android.Manifest
import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.os.Looper
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ui.DevModeFragment
import app.ui.NetInterfaceViewHolder
import ads.loader.AdsInitManager
import dev.pribevia.NetCombiner.BaseApplication
import dev.pribevia.NetCombiner.MainActivity
import dev.pribevia.NetCombiner.PurchaseActivity
import dev.pribevia.NetCombiner.services.V2RayVpnService
import dev.pribevia.NetCombiner.util.AppConfig
import dev.pribevia.NetCombiner.util.MessageUtil
import dev.pribevia.NetCombiner.util.NetInterface
import dev.pribevia.NetCombiner.util.NetworkListener
import dev.pribevia.NetCombiner.util.SharedPrefHelper
import dev.pribevia.NetCombiner.util.Utils
import kotlinx.coroutines.flow.MutableStateFlow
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import java.time.Duration

/** The main screen from BaseApplication and MainActivity. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * The Robolectric application of this test; the tests cast it to BaseApplication to reach the
     * app's own state.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use fetches the service again from the current application.
     */
    private val cm get() = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Fresh network ids in each test: screens of earlier tests still collect the network flow and
    // would copy their own saved toggles onto networks they know.
    private val wifi = ShadowNetwork.newInstance(++lastId)
    private val cell = ShadowNetwork.newInstance(++lastId)
    private val eth = ShadowNetwork.newInstance(++lastId)

    companion object {
        // Kept in the companion so it outlives the fresh instance JUnit makes for each test; the
        // first test gets ids 101, 102 and 103, the next 104 to 106, and so on.
        private var lastId = 100
    }

    @Before
    fun clean() {
        // NetworkListener is a process-wide object; each test starts it without networks.
        NetworkListener.networks.clear()
        NetworkListener.networkCallback = null
        // Both fields are private, so they are read by reflection; the map is emptied and the
        // state flow is reset to an empty list, so no network from an earlier test is offered to a
        // new screen.
        for (name in listOf("requests", "networksFlow")) {
            val value = NetworkListener::class.java.getDeclaredField(name).apply { isAccessible = true }.get(NetworkListener)
            if (value is MutableMap<*, *>) value.clear() else (value as MutableStateFlow<List<NetInterface>>).value = emptyList()
        }
        // A null prepare result makes VpnService.prepare report that no consent dialog is needed,
        // unless a test sets an intent.
        ShadowVpnService.setPrepareResult(null)
        // Each network has its interface name, by which its toggle and ratio are saved.
        for ((network, name) in listOf(wifi to "wlan0", cell to "rmnet_data0", eth to "eth0")) {
            shadowOf(cm).setLinkProperties(network, LinkProperties().apply {
                interfaceName = name
                addLinkAddress(LinkAddress("10.2.0.${network.netId % 250}/24"))
            })
        }
        // Only Wi-Fi is the active network, mobile data switched off.
        setActive(TRANSPORT_WIFI)
        mobileData(false)
    }

    /** The user's mobile-data switch, which ConnectivityManager reads from the data subscription's TelephonyManager. */
    private fun mobileData(on: Boolean) {
        val tm = app.getSystemService(TelephonyManager::class.java)
        // Registers this manager for the default data subscription, so a lookup by subscription id
        // returns the same shadow whose switch the next line sets.
        shadowOf(tm).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), tm)
        shadowOf(tm).setDataEnabled(on)
    }

    private fun setActive(transport: Int) {
        // Changes only the transport of whatever network the shadow reports as active; it does not
        // pick which network is active, and it throws if there is none.
        val active = cm.activeNetwork!!
        shadowOf(cm).setNetworkCapabilities(active, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(transport)
        })
    }

    /** Runs the main looper (and its delayed posts) until the condition holds; the flow runs off it. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        // Up to 200 rounds of 100 ms looper time, 20 seconds in all, so delayed posts fire; the
        // short real sleep gives coroutines on other threads time to emit.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(10)
        }
        // Reached only when the condition never held, so a hung test fails with the awaited thing
        // named.
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * setup runs the activity through create, start, resume and becoming visible, so its
     * collectors and listeners are in place on return.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** The request NetworkListener made for the network's transport (Wi-Fi, cellular or Ethernet). */
    private fun request(network: Network) = shadowOf(cm).networkCallbacks.first {
        // The class-name check comes first, so the private transport field is read only from
        // NetworkListener's callbacks; first throws if none matches, for example before start has
        // registered them.
        it.javaClass.name.contains("NetworkListener") && it.javaClass.getDeclaredField("transport")
            .apply { isAccessible = true }.getInt(it) == when (network) {
                // Any network other than Wi-Fi or Ethernet maps to the cellular request.
                wifi -> TRANSPORT_WIFI
                eth -> TRANSPORT_ETHERNET
                else -> TRANSPORT_CELLULAR
            }
    }

    /**
     * Callbacks fire in argument order, and the tests expect rows in that arrival order.
     */
    private fun arrive(vararg networks: Network) = networks.forEach { request(it).onAvailable(it) }

    private fun lose(network: Network) = request(network).onLost(network)

    /** Every activity started so far. */
    private fun started(activity: Activity) =
        generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className ?: it.action }.toList()

    /**
     * Waits for the adapter count, then forces a 1080 by 1920 layout so the RecyclerView binds a
     * holder for every position; without the layout findViewHolderForAdapterPosition returns null
     * and the cast fails.
     */
    private fun rows(activity: MainActivity, count: Int): List<NetInterfaceViewHolder> {
        val list = activity.binding.listView
        waitFor("$count rows") { list.adapter!!.itemCount == count }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until count).map { list.findViewHolderForAdapterPosition(it) as NetInterfaceViewHolder }
    }

    private fun text(view: TextView) = view.text.toString()

    /**
     * Makes Wi-Fi the only row and switches it on, which Utils.isAnyInterfaceEnabled then reports
     * as true.
     */
    private fun enableFirstRow(activity: MainActivity) {
        arrive(wifi)
        rows(activity, 1)[0].binding.btnEnable.performClick()
    }

    @Test
    fun startAppliesNightModeObservesTheProcessAndAdsNeverFill() {
        val base = app as BaseApplication
        // Night mode was already set when the application was created, before any activity exists.
        assertEquals(UiModeManager.MODE_NIGHT_CUSTOM, shadowOf(app.getSystemService(UiModeManager::class.java)).applicationNightMode)
        val registry = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // The observer count is taken before start; removing the application then lowers it by
        // exactly one, which shows BaseApplication was registered as a process lifecycle observer.
        val observers = registry.observerCount
        val activity = start()
        // Ad start-up finishes off the main thread, so the ad fields are read only after the init
        // manager reports it is done.
        waitFor("ads start-up") { AdsInitManager.getInstance().initialized }
        // Both the interstitial and the app-open ad were asked for and answered "no fill".
        assertNull(activity.interstitialAd)
        assertFalse(base.appOpenAdManager.isLoading)
        assertNull(base.appOpenAdManager.appOpenAd)
        assertEquals(activity, base.currentActivity)
        registry.removeObserver(base)
        assertEquals(observers - 1, registry.observerCount)
        assertEquals(View.VISIBLE, activity.binding.disconnectedLayout.visibility)
    }

    @Test
    fun listShowsEachNetworkWithTypeNameAndRatioAndDropsALostOne() {
        val activity = start()
        arrive(wifi, cell)
        val rows = rows(activity, 2)
        // The cellular row is numbered, "Cellular 1", while Wi-Fi has no number; every new row
        // starts switched off with ratio 1.
        assertEquals(listOf("Wi-Fi", "Cellular 1"), rows.map { text(it.binding.txtPhoneName) })
        assertEquals(listOf("1", "1"), rows.map { text(it.binding.txtRatio) })
        assertEquals(listOf(false, false), rows.map { it.binding.btnEnable.isOn })
        // Only the cellular row has the settings button.
        assertEquals(listOf(View.GONE, View.VISIBLE), rows.map { it.binding.iconQuestion.visibility })
        // After the loss the adapter shrinks to one row, and that row is still the Wi-Fi one.
        lose(cell)
        assertEquals(listOf("Wi-Fi"), rows(activity, 1).map { text(it.binding.txtPhoneName) })
    }

    @Test
    fun togglingARowAndPickingARatioAreSavedAndSurviveANewActivity() {
        val activity = start()
        arrive(wifi, cell)
        val cellRow = rows(activity, 2)[1]
        cellRow.binding.btnEnable.performClick()
        cellRow.binding.txtRatio.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The ratio popup offers 1 to 5, so item index 2 is ratio 3.
        assertEquals(listOf("1", "2", "3", "4", "5"), (0 until 5).map { popup.menu.getItem(it).title.toString() })
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(2))
        assertEquals("3", text(cellRow.binding.txtRatio))
        val saved = SharedPrefHelper.loadNetInterfaces(app)
        // Saved entries follow row order: Wi-Fi untouched at off and 1, cellular at on and 3.
        assertEquals(listOf(false to 1, true to 3), saved.map { it.toggle to it.ratio })

        // NetworkListener still holds both networks, so the second activity rebuilds two rows and
        // takes their toggle and ratio from the saved entries.
        val again = rows(start(), 2)
        assertEquals(listOf(false, true), again.map { it.binding.btnEnable.isOn })
        assertEquals(listOf("1", "3"), again.map { text(it.binding.txtRatio) })
    }

    /**
     * Menu item ratio − 1 is picked, so only ratios 1 to 5, the five menu items, can be chosen.
     */
    private fun pickRatio(row: NetInterfaceViewHolder, ratio: Int) {
        row.binding.txtRatio.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.getItem(ratio - 1))
    }

    @Test
    fun aLostNetworkLeavesTheRowsAfterItTheirOwnToggleAndRatio() {
        val activity = start()
        arrive(wifi, cell, eth)
        val (wifiRow, cellRow) = rows(activity, 3)
        wifiRow.binding.btnEnable.performClick()
        pickRatio(wifiRow, 2)
        cellRow.binding.btnEnable.performClick()
        pickRatio(cellRow, 3)
        // Losing the middle row must not shift cellular's on and 3 onto the Ethernet row, which
        // keeps its own defaults of off and 1.
        lose(cell)
        val left = rows(activity, 2)
        assertEquals(listOf("Wi-Fi", "Ethernet"), left.map { text(it.binding.txtPhoneName) })
        assertEquals(listOf(true, false), left.map { it.binding.btnEnable.isOn })
        assertEquals(listOf("2", "1"), left.map { text(it.binding.txtRatio) })
        // The rows are the networks the core's rotation walks.
        assertEquals(listOf(true to 2, false to 1), NetworkListener.networks.map { it.toggle to it.ratio })
    }

    @Test
    fun mainToggleWithNothingEnabledWarnsAndFlipsBack() {
        val activity = start()
        arrive(wifi)
        rows(activity, 1)
        val toggle = activity.binding.vpnToggle
        // The switch turns on at once and flips back only on a later post, hence the wait.
        toggle.performClick()
        assertTrue(toggle.isOn)
        waitFor("flip back") { !toggle.isOn }
        assertEquals("Please Enable at least one interface!", ShadowToast.getTextOfLatestToast())
        assertFalse(Utils.isAnyInterfaceEnabled(app))
        assertEquals(View.VISIBLE, activity.binding.disconnectedLayout.visibility)
        // No service starts, since no interface is enabled.
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun eachResumeLeavesTheScreenOneCollectionOfTheNetworkFlowBesideTheList() {
        val flow = NetworkListener::class.java.getDeclaredField("networksFlow").apply { isAccessible = true }
            .get(NetworkListener) as MutableStateFlow<*>
        // Collections left by earlier tests' screens are counted first, so only this screen's
        // additions are compared.
        val before = flow.subscriptionCount.value
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Three pause and resume cycles.
        repeat(3) { screen.pause().resume() }
        // The list's collection and the last resume's; without the cancel there would be five.
        waitFor("two collections") { flow.subscriptionCount.value == before + 2 }
    }

    @Test
    fun mainToggleWithOneEnabledAsksConsentThenStartsTheService() {
        val consent = Intent("vpn.consent")
        // A non-null prepare result makes each toggle tap ask for consent through this intent.
        ShadowVpnService.setPrepareResult(consent)
        val activity = start()
        enableFirstRow(activity)
        assertTrue(Utils.isAnyInterfaceEnabled(app))
        // Consent refused: nothing starts.
        activity.binding.vpnToggle.performClick()
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals("vpn.consent", asked.intent.action)
        // The refusal comes back as RESULT_CANCELED.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_CANCELED, null)
        assertNull(shadowOf(app).nextStartedService)
        // Consent given: V2RayVpnService starts.
        activity.binding.vpnToggle.performClick()
        // The second tap asks again; nothing from the refusal is remembered.
        val again = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(again.intent, Activity.RESULT_OK, null)
        assertEquals(V2RayVpnService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
    }

    @Test
    fun serviceMessagesSwitchTheConnectedLayoutAndTheTimer() {
        val activity = start()
        val b = activity.binding
        MessageUtil.sendMsg2UI(app, AppConfig.MSG_STATE_START_SUCCESS, "")
        waitFor("connected") { b.connectedLayout.visibility == View.VISIBLE }
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(b.disconnectedLayout.visibility, b.statusLayout.visibility))
        assertTrue(b.vpnToggle.isOn)
        MessageUtil.sendMsg2UI(app, AppConfig.MSG_CONNECTION_DURATION, 125L)
        // 125 seconds shows as 02:05, two minutes and five seconds.
        waitFor("timer") { text(b.timerText) == "02:05" }
        MessageUtil.sendMsg2UI(app, AppConfig.MSG_STATE_STOP_SUCCESS, "")
        waitFor("disconnected") { b.disconnectedLayout.visibility == View.VISIBLE }
        assertEquals(listOf(View.GONE, View.GONE), listOf(b.connectedLayout.visibility, b.statusLayout.visibility))
        assertFalse(b.vpnToggle.isOn)
        // The session's end (0 seconds) puts the timer back to 10:00.
        MessageUtil.sendMsg2UI(app, AppConfig.MSG_CONNECTION_DURATION, 0L)
        waitFor("reset timer") { text(b.timerText) == "10:00" }
        // A tap while running stops the service: the stop message goes out.
        enableFirstRow(activity)
        MessageUtil.sendMsg2UI(app, AppConfig.MSG_STATE_RUNNING, "")
        waitFor("running") { b.vpnToggle.isOn }
        // The toggle only counts as running after the running message, and the row enabled just
        // before lets the tap act.
        b.vpnToggle.performClick()
        assertEquals("Service Stopped!", ShadowToast.getTextOfLatestToast())
        // getIntExtra falls back to 0 when the key is absent, so the check fails unless the stop
        // message was broadcast.
        assertEquals(AppConfig.MSG_STATE_STOP, shadowOf(app).broadcastIntents.last().getIntExtra("key", 0))
    }

    @Test
    fun modeSwitchNeedsThePurchaseThenSavesVpnMode() {
        val activity = start()
        val b = activity.binding
        // Without a saved purchase, the tap opens PurchaseActivity and the switch returns to off,
        // leaving VPN mode unsaved.
        b.vpnSwitch.performClick()
        assertTrue(PurchaseActivity::class.java.name in started(activity))
        waitFor("switch back") { !b.vpnSwitch.isOn }
        assertFalse(SharedPrefHelper.getVPNMode(app))

        // With the purchase saved, the same tap stores VPN mode and swaps the icons.
        SharedPrefHelper.savePurchaseStatus(app, true)
        b.vpnSwitch.performClick()
        assertTrue(SharedPrefHelper.getVPNMode(app))
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(b.vpnIcon.visibility, b.proxyIcon.visibility))
        // started drains the queue of started activities, so this sees only starts after the first
        // check.
        assertFalse(PurchaseActivity::class.java.name in started(activity))
    }

    @Test
    fun helpShareSignatureAndNotificationPermission() {
        val activity = start()
        // The permission is asked at start (API 33+); a refusal is told and nothing stays pending.
        val asked = shadowOf(activity).lastRequestedPermission
        // The permission request is asked only on API 33 or later, so this runs on such an SDK.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("Permission Denied!", ShadowToast.getTextOfLatestToast())

        activity.binding.helpButton.performClick()
        waitFor("help dialog") { activity.supportFragmentManager.fragments.any { it is DevModeFragment } }

        activity.binding.shareButton.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The typed getParcelableExtra is an API 33 call; the chooser wraps the actual share
        // intent.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=" + app.packageName))

        activity.binding.statusText.performClick()
        // singleOrNull is null for zero or several entries, so the tap must log exactly one
        // SIGNATURE line.
        assertNotNull(ShadowLog.getLogsForTag("SIGNATURE").singleOrNull())
    }

    @Test
    fun cellularRowSettingsButtonOpensTheDeveloperModeDialog() {
        val activity = start()
        arrive(wifi, cell)
        // Only the cellular row shows this button, as the list test checks.
        rows(activity, 2)[1].binding.iconQuestion.performClick()
        waitFor("help dialog") { activity.supportFragmentManager.fragments.any { it is DevModeFragment } }
    }

    @Test
    fun bannerAndOverlayFollowWifiAndMobileState() {
        val activity = start()
        val b = activity.binding
        // Wi-Fi up, mobile data off: the banner shows.
        arrive(wifi)
        // Alpha 1 means the banner has finished appearing, not merely become visible.
        waitFor("banner shown") { b.statusBanner.visibility == View.VISIBLE && b.statusBanner.alpha == 1f }
        assertEquals(View.GONE, b.overlay.visibility)
        // Mobile data switched on as well: the banner hides; with two networks there is no overlay.
        mobileData(true)
        arrive(cell)
        waitFor("banner hidden") { b.statusBanner.visibility == View.GONE }
        assertEquals(View.GONE, b.overlay.visibility)
        // Only Wi-Fi left while mobile data is on but unused (data saver): the overlay covers the toggle.
        lose(cell)
        waitFor("overlay") { b.overlay.visibility == View.VISIBLE }
        // While the overlay covers it, the main toggle is disabled; tapping the overlay explains
        // why with a toast instead.
        assertFalse(b.vpnToggle.isEnabled)
        b.overlay.performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("To enable this interface"))
    }

    @Test
    fun setListFollowsTheSavedOrderAndDropsUnsavedAndRepeatedNetworks() {
        val activity = start()
        val adapter = activity.adapter
        fun item(network: Network, type: NetInterface.Type) =
            NetInterface().apply { this.network = network; this.type = type }
        val other = ShadowNetwork.newInstance(++lastId)
        // The saved order is keyed by each network's string form: cellular, Wi-Fi, then cellular
        // again.
        SharedPrefHelper.saveNetworkList(app, listOf(cell.toString(), wifi.toString(), cell.toString()))
        SharedPrefHelper.saveNetInterfaces(app, listOf(item(other, NetInterface.Type.ETH).apply { name = "eth0"; ratio = 2 },
            item(wifi, NetInterface.Type.WIFI).apply { name = "wlan0"; toggle = true; ratio = 4 }))
        // Trace: the saved order puts cellular first and Wi-Fi second; the Ethernet-typed second
        // Wi-Fi entry is a repeat and is dropped; other is not in the saved order and is dropped,
        // so its saved eth0 entry never shows.
        adapter.setList(app, listOf(item(wifi, NetInterface.Type.WIFI).apply { name = "wlan0" }, item(other, NetInterface.Type.ETH),
            item(cell, NetInterface.Type.CELLULAR_1).apply { name = "rmnet_data0"; toggle = true; ratio = 5 },
            item(wifi, NetInterface.Type.ETH)))
        // interfaces is read as untyped items and cast back to NetInterface.
        val shown = adapter.interfaces.map { it as NetInterface }
        // Saved order, each saved network once; the unsaved one and the later duplicate are left out.
        assertEquals(listOf(NetInterface.Type.CELLULAR_1, NetInterface.Type.WIFI), shown.map { it.type })
        // Toggle and ratio come from the saved interface of the same name; cellular has none and keeps its own.
        assertEquals(listOf(true to 5, true to 4), shown.map { it.toggle to it.ratio })
    }
}
