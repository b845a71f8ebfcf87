/*
 * Builds the main screen of a VPN and proxy app and wires its views to listener objects and to the
 * shared view model. onCreate sets up the network-interface list fed by NetworkListener, billing,
 * the rating prompt, an interstitial ad and Remote Config defaults read from an XML resource. It
 * then registers a broadcast receiver, messages the service and asks for the notification
 * permission. The running LiveData drives the status text and purchase controls. onResume re-reads
 * the stored mode and purchase state each time, then restarts one flow collection tracked in
 * collecting.
 */
package dev.pribevia.NetCombiner

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.CallbackObserver
import app.ui.InterstitialAdCallback
import app.ui.MainActivityCallbacks
import app.ui.MainClickListener
import app.ui.MainViewUpdater
import app.ui.NetCombinerViewModel
import app.ui.NetInterfaceAdapter
import app.ui.RateDialogListener
import app.version.RemoteConfigCompleteListener
import app.version.TypedCallback
import com.android.billingclient.api.BillingClient
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import common.BillingStateListener
import databinding.MainBinding
import dev.pribevia.NetCombiner.util.Action
import dev.pribevia.NetCombiner.util.AppConfig
import dev.pribevia.NetCombiner.util.MessageUtil
import dev.pribevia.NetCombiner.util.NetworkListener
import dev.pribevia.NetCombiner.util.SharedPrefHelper
import dev.pribevia.NetCombiner.util.Utils
import hotchemi.android.rate.AppRate
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import vpn.service.ServiceFactory

class MainActivity : AppCompatActivity() {
    companion object {
        const val defaultValue = 0
        private const val TAG = "FirebaseRemoteConfig"
        @JvmField
        var counter = 0
    }

    /**
     * binding is assigned first in onCreate, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: MainBinding
    /**
     * viewModels() creates the view model lazily on first access, scoped to this activity, so it
     * outlives configuration changes.
     */
    val viewModel: NetCombinerViewModel by viewModels()
    lateinit var adapter: NetInterfaceAdapter
    lateinit var billingClient: BillingClient
    @JvmField
    var interstitialAd: InterstitialAd? = null
    var isReady = false
    /**
     * A denied permission shows a toast (MainActivityCallbacks kind 1); either way the pending
     * action is reset to NONE.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), MainActivityCallbacks(this, 1)::onActivityResult)
    @JvmField
    var pendingAction = Action.NONE
    /**
     * This holds the job started by startCollecting, so a later call can cancel it and at most one
     * such collection runs at a time.
     */
    private var collecting: Job? = null
    /**
     * This receives the result of the VpnService consent screen. Only RESULT_OK starts the
     * service; a cancel or denial starts nothing.
     */
    @JvmField
    val vpnPermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MainActivityCallbacks(this, 2)::onActivityResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation must come before setContentView and before any binding access below.
        binding = MainBinding.inflate(layoutInflater)
        // SystemBarStyle.dark gives black bar backgrounds with light icons on both the status and
        // navigation bars.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(Color.BLACK),
            navigationBarStyle = SystemBarStyle.dark(Color.BLACK)
        )
        setContentView(binding.root)
        Utils.getConnectedIPAddress(this)

        adapter = NetInterfaceAdapter(ServiceFactory<Unit>(this, 2))
        // The flow is produced on Dispatchers.Default, while collection stays on Main so
        // adapter.submit runs on the UI thread. catch swallows upstream errors, which ends the
        // collection quietly, and the collection ends with the activity.
        lifecycleScope.launch(Dispatchers.Main) {
            NetworkListener.getFlow(this@MainActivity)
                .flowOn(Dispatchers.Default)
                .catch { }
                .collect { list ->
                    adapter.setList(this@MainActivity, list)
                }
        }
        // Hiding the banner removes it from layout, and its empty click listener makes it
        // clickable without doing anything.
        binding.adBanner.visibility = View.GONE
        binding.adBanner.setOnClickListener { }
        // The share text is a store address built from packageName, so it names whichever package
        // is running. The chooser lets the user pick the target app.
        binding.shareButton.setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            val shareSub = "Hey check out my app at: "
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub)
            val shareBody = "https://play.google.com/store/apps/details?id=$packageName"
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            startActivity(Intent.createChooser(shareIntent, "NetCombiner - Share"))
        }
        // Tapping the status text logs the signature that Utils.getSignature derives from this
        // package's signing info, under the tag SIGNATURE.
        binding.statusText.setOnClickListener {
            val packageInfo =
                packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            Log.i("SIGNATURE", Utils.getSignature(packageInfo))
        }

        binding.helpButton.setOnClickListener(MainClickListener(this, 6))
        binding.purchasePanel.setOnClickListener(MainClickListener(this, 2))
        binding.purchaseButton.setOnClickListener(MainClickListener(this, 3))
        // The RecyclerView shows no rows until it has both an adapter and a layout manager. A
        // LinearLayoutManager stacks rows vertically.
        binding.listView.adapter = adapter
        binding.listView.layoutManager = LinearLayoutManager(this)
        binding.vpnToggle.setOnClickListener(MainClickListener(this, 5))

        // running has two observers: this one refills statusText with the stored VPN address, and
        // the next hands each value to MainViewUpdater.
        viewModel.running.observe(this) {
            binding.statusText.text = SharedPrefHelper.getVPNAddress(this)
        }
        viewModel.running.observe(this, CallbackObserver(MainViewUpdater(this, 1)))
        viewModel.remainingSeconds.observe(this, CallbackObserver(MainViewUpdater(this, 0)))
        binding.vpnToggle.animate()
        // Empty labels leave both switches without text, and their border and fill colors come
        // from resources.
        binding.vpnToggle.labelOn = ""
        binding.vpnToggle.labelOff = ""
        binding.vpnToggle.colorBorder = getColor(R.color.light)
        binding.vpnToggle.colorOn = getColor(R.color.dark)
        binding.vpnToggle.colorOff = getColor(R.color.offwhite)
        binding.vpnToggle.setOnToggledListener(MainActivityCallbacks(this, 1))
        // This starts in the proxy icon state, and onResume then sets both icons from the stored
        // mode.
        binding.vpnIcon.visibility = View.GONE
        binding.proxyIcon.visibility = View.VISIBLE
        binding.vpnSwitch.labelOn = ""
        binding.vpnSwitch.labelOff = ""
        binding.vpnSwitch.colorBorder = getColor(R.color.light)
        binding.vpnSwitch.colorOn = getColor(R.color.dark)
        binding.vpnSwitch.colorOff = getColor(R.color.offwhite)
        binding.vpnSwitch.setOnToggledListener(MainActivityCallbacks(this, 0))
        // An empty listener makes the overlay clickable, so it consumes taps and views beneath it
        // get none while it is visible.
        binding.overlay.setOnClickListener {  }
        // Purchase updates handed to this listener are ignored.
        billingClient = BillingClient.newBuilder(this)
            .setListener { _, _ -> }
            .enablePendingPurchases()
            .build()
        // startConnection returns at once, and the setup result reaches BillingStateListener
        // later.
        billingClient.startConnection(BillingStateListener(14, this))

        // monitor counts this launch. The dialog then shows only when AppRate's conditions are
        // met, including at least 20 launches, with 2 days between reminders.
        AppRate.with(this)
            .setLaunchTimes(20)
            .setRemindInterval(2)
            .setOnClickButtonListener(RateDialogListener())
            .monitor()
        AppRate.showRateDialogIfMeetsConditions(this)
        // Loading is asynchronous, and the result goes to InterstitialAdCallback.
        InterstitialAd.load(this, "", AdRequest.Builder().build(), InterstitialAdCallback(this))
        val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600L)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        // If parsing fails partway, this map keeps the entries read before the error and is still
        // applied below.
        val defaults = HashMap<String, String>()
        var xmlParser: XmlResourceParser? = null
        try {
            val resources: Resources? = applicationContext.resources
            if (resources == null) {
                Log.e(
                    TAG,
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {
                // tag is the element being read, key holds the text of the current <key>, and
                // value the text of the current <value>. For example,
                // <entry><key>a</key><value>b</value></entry> yields defaults["a"] = "b".
                var tag: String? = null
                var key: String? = null
                var value: String? = null
                xmlParser = resources.getXml(R.xml.remote_config_defaults)
                var eventType = xmlParser.eventType
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    // tag holds the most recent start tag until the next end tag, so only text
                    // inside an element is attributed to it.
                    if (eventType == XmlPullParser.START_TAG) {
                        tag = xmlParser.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // At each closing </entry> the pair is stored if both parts were seen. A
                        // repeated key overwrites the earlier value. Both are then cleared so the
                        // next entry cannot inherit a stale key or value.
                        if (xmlParser.name.equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value)
                            } else {
                                Log.w(
                                    TAG,
                                    "An entry in the defaults XML has an invalid key and/or value tag."
                                )
                            }
                            value = null
                            key = null
                        }
                        // This resets at every end tag, so text after </key> and before <value>
                        // has no tag and is skipped.
                        tag = null
                    } else if (eventType == XmlPullParser.TEXT) {
                        if (tag != null) {
                            // Only text under key and value is captured, and text under any other
                            // tag is logged and dropped.
                            when (tag) {
                                "key" -> {
                                    key = xmlParser.text
                                }
                                "value" -> {
                                    value = xmlParser.text
                                }
                                else -> {

                                    Log.w(
                                        TAG,
                                        "Encountered an unexpected tag while parsing the defaults XML."
                                    )
                                }
                            }
                        }
                    }
                    // next() can throw XmlPullParserException or IOException, which end the loop
                    // through the catches below.
                    eventType = xmlParser.next()
                }
            }
        } catch (e: XmlPullParserException) {
            Log.e(TAG, "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e(TAG, "Encountered an error while parsing the defaults XML file.", e)
        } finally {
            // This runs on success and failure alike. xmlParser is still null if the resources
            // were missing.
            xmlParser?.close()
        }
        remoteConfig.setDefaultsAsync(defaults)
        // A listener added with an activity is removed when the activity stops, so a fetch
        // finishing after that is not delivered to it.
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this, RemoteConfigCompleteListener(6, remoteConfig, this))
        // Setting running fires the observer above once, which fills statusText with the stored VPN
        // address.
        viewModel.running.value = false
        val filter = IntentFilter(AppConfig.BROADCAST_ACTION_ACTIVITY)
        // The receiver is registered on the Application context, not the activity.
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching it.
        ContextCompat.registerReceiver(
            viewModel.getApplication<Application>(),
            viewModel.receiver,
            filter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // The register-client message goes to the service through the application context.
        MessageUtil.sendMsg2Service(viewModel.getApplication<Application>(), AppConfig.MSG_REGISTER_CLIENT, "")
        NetworkListener.requestNetwork(this)
        NetworkListener.networkCallback = TypedCallback(20, this)
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // This must be set before launch so the result callback sees it.
                pendingAction = Action.POST_NOTIFICATIONS
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    /**
     * Mode and purchase state are re-read on every resume, so changes made while paused show up
     * here.
     */
    override fun onResume() {
        super.onResume()
        binding.vpnSwitch.isOn = SharedPrefHelper.getVPNMode(this)
        // VPN mode shows the VPN icon with mid/dark switch colors, and proxy mode shows the proxy
        // icon with dark/offwhite colors.
        if (SharedPrefHelper.getVPNMode(this)) {
            binding.vpnIcon.visibility = View.VISIBLE
            binding.proxyIcon.visibility = View.GONE
            binding.vpnSwitch.colorOn = getColor(R.color.mid)
            binding.vpnSwitch.colorOff = getColor(R.color.dark)
        } else {
            binding.vpnIcon.visibility = View.GONE
            binding.proxyIcon.visibility = View.VISIBLE
            binding.vpnSwitch.colorOn = getColor(R.color.dark)
            binding.vpnSwitch.colorOff = getColor(R.color.offwhite)
        }
        // A purchase hides the purchase panel, help button and status text. Without a purchase,
        // the button's enabled state and the panel's visibility follow running.
        if (SharedPrefHelper.getPurchaseStatus(this)) {
            binding.purchaseButton.isEnabled = true
            binding.purchasePanel.visibility = View.GONE
            binding.helpButton.visibility = View.GONE
            binding.statusText.visibility = View.GONE
        } else {
            binding.purchaseButton.isEnabled = false
            // The activity is started when this runs, so the observer receives the current running
            // value at once. For example, true enables the button and hides the panel.
            viewModel.running.observe(this) {
                binding.purchaseButton.isEnabled = it
                binding.purchasePanel.visibility = if (it) View.GONE else View.VISIBLE
            }
        }
        // This runs on every resume and replaces the collection from the previous one.
        startCollecting()
    }

    /**
     * This collects the network flow on Main and discards every emission. Upstream errors are
     * swallowed. The collection of an earlier resume is cancelled first.
     */
    fun startCollecting() {
        collecting?.cancel()
        // lifecycleScope cancels this only on destroy, not on pause, so the collection keeps
        // running until the next resume replaces it.
        collecting = lifecycleScope.launch(Dispatchers.Main) {
            NetworkListener.getFlow(this@MainActivity)
                .catch { }
                .collect {

                }
        }
    }
}
