package dev.pribevia.NetCombiner.screens

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.github.angads25.toggle.widget.LabeledSwitch
import dev.pribevia.NetCombiner.R
import dev.pribevia.NetCombiner.SetCustomVPNActivity
import dev.pribevia.NetCombiner.util.CustomVPNModel
import dev.pribevia.NetCombiner.util.SharedPrefHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The custom SOCKS server screen, started by intent. */
@RunWith(RobolectricTestRunner::class)
class ScreensCustomServerTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun start(): SetCustomVPNActivity = Robolectric.buildActivity(
        SetCustomVPNActivity::class.java, Intent(app, SetCustomVPNActivity::class.java)).setup().get()

    private fun SetCustomVPNActivity.fill(address: String, port: String, user: String = "", pass: String = "") {
        v<EditText>(R.id.etAddress).setText(address)
        v<EditText>(R.id.etPort).setText(port)
        v<EditText>(R.id.etUsername).setText(user)
        v<EditText>(R.id.etPassword).setText(pass)
        v<View>(R.id.saveButton).performClick()
    }

    @Test
    fun loadsTheSavedServerAndBackCloses() {
        SharedPrefHelper.saveCustomVPN(app, CustomVPNModel("10.0.0.2", "1080", "user", "secret", true))
        val a = start()
        assertEquals(listOf("10.0.0.2", "1080", "user", "secret"),
            listOf(R.id.etAddress, R.id.etPort, R.id.etUsername, R.id.etPassword)
                .map { a.v<EditText>(it).text.toString() })
        assertTrue(a.v<LabeledSwitch>(R.id.customVpnSwitch).isOn)
        assertEquals(View.VISIBLE, a.v<View>(R.id.iconOn).visibility)
        assertEquals(View.GONE, a.v<View>(R.id.iconOff).visibility)
        a.v<View>(R.id.backButton).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun showsAllErrorsTogetherAndSavesNothing() {
        val a = start()
        a.fill("  ab ", "")
        assertEquals("Address must be at least 3 characters.\nPort must be at least 1 characters.",
            ShadowToast.getTextOfLatestToast())
        assertFalse(a.isFinishing)
        assertNull(SharedPrefHelper.loadCustomVPN(app))
    }

    @Test
    fun savesAValidServerWithTheSwitchState() {
        val a = start()
        a.v<LabeledSwitch>(R.id.customVpnSwitch).performClick()
        // the address is checked trimmed (3 characters) but saved as typed
        a.fill("  abc ", "1080", "u", "p")
        assertEquals("Configuration saved successfully!", ShadowToast.getTextOfLatestToast())
        assertEquals(CustomVPNModel("  abc ", "1080", "u", "p", true), SharedPrefHelper.loadCustomVPN(app))
        assertTrue(a.isFinishing)
    }

    @Test
    fun switchRestylesTheScreen() {
        val a = start()
        val sw = a.v<LabeledSwitch>(R.id.customVpnSwitch)
        sw.performClick()
        assertEquals(View.VISIBLE, a.v<View>(R.id.iconOn).visibility)
        assertEquals(View.GONE, a.v<View>(R.id.iconOff).visibility)
        assertEquals(listOf(a.getColor(R.color.selectedAccent), a.getColor(R.color.switchThumb)), listOf(sw.colorOn, sw.colorOff))
        sw.performClick()
        assertEquals(View.GONE, a.v<View>(R.id.iconOn).visibility)
        assertEquals(View.VISIBLE, a.v<View>(R.id.iconOff).visibility)
        assertEquals(listOf(a.getColor(R.color.switchThumb), a.getColor(R.color.switchOffTrack)), listOf(sw.colorOn, sw.colorOff))
    }

    @Test
    fun validationRules() {
        val a = start()
        // address whitespace alone is too short; the port is not trimmed, so a space passes
        a.fill(" \t  ", " ")
        assertEquals("Address must be at least 3 characters.", ShadowToast.getTextOfLatestToast())
        a.fill("abc", "")
        assertEquals("Port must be at least 1 characters.", ShadowToast.getTextOfLatestToast())
        assertFalse(a.isFinishing)
        a.fill("abc", " ")
        assertEquals(" ", SharedPrefHelper.loadCustomVPN(app)!!.port)
    }
}
