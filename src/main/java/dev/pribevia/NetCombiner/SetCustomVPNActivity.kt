package dev.pribevia.NetCombiner

import callbacks.ToggleListener

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.viewbinding.ViewBindings

import com.github.angads25.toggle.widget.LabeledSwitch

import dev.pribevia.NetCombiner.util.CustomVPNModel
import dev.pribevia.NetCombiner.util.SharedPrefHelper

import app.ui.SaveButtonListener

import databinding.ActivitySetCustomVpnBinding

/**
 * Edits the custom VPN settings: address, port, username, password and an enabled switch, loaded
 * through SharedPrefHelper.
 */
class SetCustomVPNActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_INT = 0
    }
    lateinit var binding: ActivitySetCustomVpnBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val navigationBarStyle = SystemBarStyle.dark(Color.BLACK)
        enableEdgeToEdge(
            SystemBarStyle.dark(Color.BLACK),
            navigationBarStyle
        )

        // Same pattern as the other screens: id holds the view being looked up, so a failure
        // reports the first one missing.
        val view = layoutInflater.inflate(2131427358, null, false)
        var id = 2131230834
        val saveButton = ViewBindings.findChildViewById(view, 2131230834) as AppCompatButton?
        if (saveButton != null) {
            id = 2131230921
            val addressText = ViewBindings.findChildViewById(view, 2131230921) as EditText?
            if (addressText != null) {
                id = 2131230922
                val passwordText = ViewBindings.findChildViewById(view, 2131230922) as EditText?
                if (passwordText != null) {
                    id = 2131230923
                    val portText = ViewBindings.findChildViewById(view, 2131230923) as EditText?
                    if (portText != null) {
                        id = 2131230924
                        val usernameText = ViewBindings.findChildViewById(view, 2131230924) as EditText?
                        if (usernameText != null) {
                            id = 2131230969
                            val backButton = ViewBindings.findChildViewById(view, 2131230969) as ImageView?
                            if (backButton != null) {
                                id = 2131230972
                                val offIcon = ViewBindings.findChildViewById(view, 2131230972) as ImageView?
                                if (offIcon != null) {
                                    id = 2131230974
                                    val onIcon = ViewBindings.findChildViewById(view, 2131230974) as ImageView?
                                    if (onIcon != null) {
                                        // The root must be a RelativeLayout; any other type throws
                                        // ClassCastException before the remaining lookups.
                                        val layout = view as RelativeLayout
                                        id = 2131231146
                                        // Required to exist, but not passed into the binding.
                                        if ((ViewBindings.findChildViewById(view, 2131231146) as RelativeLayout?) != null) {
                                            id = 2131231254
                                            val vpnSwitch = ViewBindings.findChildViewById(view, 2131231254) as LabeledSwitch?
                                            if (vpnSwitch != null) {
                                                // Arguments are positional. Reordering them would
                                                // put views in fields the casts below do not expect,
                                                // and those casts would fail or hit the wrong view.
                                                binding = ActivitySetCustomVpnBinding(
                                                    layout, saveButton, addressText, passwordText, portText,
                                                    usernameText, backButton, offIcon, onIcon, vpnSwitch
                                                )
                                                // The content view is set before any listener or
                                                // styling is applied to the bound views.
                                                setContentView(layout)

                                                (binding.f_2 as ImageView).setOnClickListener(SaveButtonListener(this, 0))
                                                (binding.a as AppCompatButton).setOnClickListener(SaveButtonListener(this, 1))
                                                (binding.h as ImageView).visibility = View.GONE
                                                (binding.g as ImageView).visibility = View.VISIBLE

                                                (binding.i as LabeledSwitch).setLabelOn("")
                                                (binding.i as LabeledSwitch).setLabelOff("")

                                                (binding.i as LabeledSwitch).setColorBorder(getColor(2131034164))
                                                (binding.i as LabeledSwitch).setColorOn(getColor(2131034916))
                                                (binding.i as LabeledSwitch).setColorOff(getColor(2131034223))

                                                (binding.i as LabeledSwitch).setOnToggledListener(ToggleListener(3, this))

                                                // With no saved model the fields stay empty and the
                                                // screen keeps the defaults above. Those match
                                                // applyEnabledStyle(false): the same icons are
                                                // visible and the same on/off colors are set.
                                                val customVPNModel: CustomVPNModel? = SharedPrefHelper.loadCustomVPN(this)
                                                if (customVPNModel != null) {
                                                    (binding.b_2 as EditText).setText(customVPNModel.address)
                                                    (binding.d as EditText).setText(customVPNModel.port)
                                                    (binding.e as EditText).setText(customVPNModel.username)
                                                    (binding.c as EditText).setText(customVPNModel.password)
                                                    // Logs the saved enabled flag before it is applied.
                                                    Log.i("LOG5555", "checkForIfItsUpdate: " + customVPNModel.isEnabled)
                                                    (binding.i as LabeledSwitch).isOn = (customVPNModel.isEnabled)
                                                    // Sets the switch state first; applyEnabledStyle
                                                    // only changes the icons and colors, never isOn.
                                                    applyEnabledStyle(customVPNModel.isEnabled)
                                                }
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; names the first view that was not found.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Swaps which icon is visible and the switch colors. The color used for "on" while disabled
     * becomes the "off" color while enabled.
     */
    fun applyEnabledStyle(enabled: Boolean) {
        when(enabled) {
            true -> {
                (binding.h as ImageView).visibility = View.VISIBLE
                (binding.g as ImageView).visibility = View.GONE
                (binding.i as LabeledSwitch).setColorOn(getColor(2131034147))
                (binding.i as LabeledSwitch).setColorOff(getColor(2131034916))
            }
            false -> {
                (binding.h as ImageView).visibility = View.GONE
                (binding.g as ImageView).visibility = View.VISIBLE
                (binding.i as LabeledSwitch).setColorOn(getColor(2131034916))
                (binding.i as LabeledSwitch).setColorOff(getColor(2131034223))
            }
        }
    }
}
