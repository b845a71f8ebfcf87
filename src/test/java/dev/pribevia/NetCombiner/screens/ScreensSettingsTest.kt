package dev.pribevia.NetCombiner.screens

import android.content.Intent
import android.os.Build
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.DevModeFragment
import com.github.angads25.toggle.widget.LabeledSwitch
import dev.pribevia.NetCombiner.PurchaseActivity
import dev.pribevia.NetCombiner.R
import dev.pribevia.NetCombiner.SettingsActivity
import dev.pribevia.NetCombiner.util.SharedPrefHelper
import dev.pribevia.NetCombiner.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The settings screen and the developer-mode dialog, started by intent. */
@RunWith(RobolectricTestRunner::class)
class ScreensSettingsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun start(running: Boolean = false): SettingsActivity {
        val intent = Intent(app, SettingsActivity::class.java)
        if (running) intent.putExtra("isRunning", true)
        return Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
    }

    private fun SettingsActivity.openDialog(): DevModeFragment {
        v<View>(R.id.helpOption).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return supportFragmentManager.fragments.filterIsInstance<DevModeFragment>().single()
    }

    /** A tap where the SOCKS switch is, given to the frame that holds the switch and its overlay. */
    private fun SettingsActivity.tapSocksSwitch() {
        val sw = v<View>(R.id.socksSwitch)
        val row = v<View>(R.id.socksOption)
        val x = (row.left + sw.left + sw.width / 2).toFloat()
        val y = (row.top + sw.top + sw.height / 2).toFloat()
        val frame = v<View>(R.id.socksOverlay).parent as ViewGroup
        val t = SystemClock.uptimeMillis()
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun socksSwitchIsSavedAndPortShowsTheInterfaceAddress() {
        SharedPrefHelper.saveCurrentIFaceAddress(app, "192.168.1.7")
        val a = start()
        assertEquals("Port: 192.168.1.7:10808", a.v<TextView>(R.id.portText).text.toString())
        assertEquals("1.2", a.v<TextView>(R.id.versionText).text.toString())
        val sw = a.v<LabeledSwitch>(R.id.socksSwitch)
        assertFalse(sw.isOn)
        a.tapSocksSwitch()
        assertTrue(SharedPrefHelper.getSocksToggleStatus(app))
        sw.performClick()
        assertFalse(SharedPrefHelper.getSocksToggleStatus(app))
    }

    @Test
    fun savedSwitchStateAndLoopbackPortWithoutAnAddress() {
        SharedPrefHelper.saveSocksToggleStatus(app, true)
        val a = start()
        assertTrue(a.v<LabeledSwitch>(R.id.socksSwitch).isOn)
        assertEquals("Port: 127.0.0.1:10808", a.v<TextView>(R.id.portText).text.toString())
    }

    @Test
    fun socksOptionIsInertWhileRunning() {
        val a = start(running = true)
        a.tapSocksSwitch()
        assertFalse(a.v<LabeledSwitch>(R.id.socksSwitch).isOn)
        assertFalse(SharedPrefHelper.getSocksToggleStatus(app))
    }

    @Test
    fun premiumRowOpensPurchaseAndHidesOncePurchased() {
        val a = start()
        val premium = a.v<View>(R.id.premiumLayout)
        assertEquals(View.VISIBLE, premium.visibility)
        premium.performClick()
        assertEquals(PurchaseActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        SharedPrefHelper.savePurchaseStatus(app, true)
        assertEquals(View.GONE, start().v<View>(R.id.premiumLayout).visibility)
    }

    @Test
    fun webLinkOpensAViewIntentAndBackCloses() {
        val a = start()
        a.v<View>(R.id.webPageOption).performClick()
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https", intent.data!!.scheme)
        a.v<View>(R.id.backButton).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun devModeDialogShowsBrandStepsAndOpensSettingsThenCloses() {
        val a = start()
        val f = a.openDialog()
        assertTrue(f.dialog!!.isShowing)
        val steps = Utils.developerModeSteps
        assertEquals("Enable Settings (${Build.BRAND} devices)", f.binding.developerModeTitle.text.toString())
        assertEquals("1. " + steps.navigation, f.binding.developerModeHelp1.text.toString())
        assertEquals("2. " + steps.tapInstruction, f.binding.developerModeHelp2.text.toString())
        f.binding.btnGoToBuildNumber.performClick()
        assertEquals("android.settings.DEVICE_INFO_SETTINGS", shadowOf(a).nextStartedActivity.action)
        f.binding.btnGoToDeveloperOptions.performClick()
        assertEquals("android.settings.APPLICATION_DEVELOPMENT_SETTINGS", shadowOf(a).nextStartedActivity.action)
        f.binding.iconClose.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(a.supportFragmentManager.fragments.none { it is DevModeFragment })
    }

    @Test
    fun devModeStepShowsDoneOnceEnabled() {
        Settings.Global.putInt(app.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1)
        val b = start().openDialog().binding
        assertEquals("Done!", b.btnGoToBuildNumber.text.toString())
        assertFalse(b.btnGoToBuildNumber.isClickable)
        assertEquals(0.3f, b.linStep1.alpha, 0.001f)
        assertEquals(View.GONE, b.imageView1.visibility)
    }
}
