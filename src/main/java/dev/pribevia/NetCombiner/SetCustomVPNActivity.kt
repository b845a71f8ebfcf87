/*
 * Screen for entering a custom VPN's address, port, username and password and for toggling whether
 * it is enabled. onCreate sets dark system bars, inflates the layout, looks up each required view
 * and builds ActivitySetCustomVpnBinding, throwing with the missing view's name if any lookup
 * fails. It then wires the back and save buttons to SaveButtonListener, styles the LabeledSwitch
 * and fills the fields from any model loaded through SharedPrefHelper. applyEnabledStyle switches
 * the icons and switch colours to match an enabled flag; it reads binding, so it can only run
 * after onCreate has assigned it.
 */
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

class SetCustomVPNActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_INT = 0
    }
    /**
     * Assigned in onCreate only once all ten required views are found.
     */
    lateinit var binding: ActivitySetCustomVpnBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both bars use the dark style on black, so the system draws light bar icons over them.
        val navigationBarStyle = SystemBarStyle.dark(Color.BLACK)
        enableEdgeToEdge(
            SystemBarStyle.dark(Color.BLACK),
            navigationBarStyle
        )

        // Inflated without a parent; setContentView attaches it later.
        val view = layoutInflater.inflate(R.layout.activity_set_custom_vpn, null, false)
        // id tracks the view being looked up at each step below, so the failure message names the
        // first missing view.
        var id = R.id.saveButton
        val saveButton = ViewBindings.findChildViewById(view, R.id.saveButton) as AppCompatButton?
        if (saveButton != null) {
            id = R.id.etAddress
            val addressText = ViewBindings.findChildViewById(view, R.id.etAddress) as EditText?
            if (addressText != null) {
                id = R.id.etPassword
                val passwordText = ViewBindings.findChildViewById(view, R.id.etPassword) as EditText?
                if (passwordText != null) {
                    id = R.id.etPort
                    val portText = ViewBindings.findChildViewById(view, R.id.etPort) as EditText?
                    if (portText != null) {
                        id = R.id.etUsername
                        val usernameText = ViewBindings.findChildViewById(view, R.id.etUsername) as EditText?
                        if (usernameText != null) {
                            id = R.id.backButton
                            val backButton = ViewBindings.findChildViewById(view, R.id.backButton) as ImageView?
                            if (backButton != null) {
                                id = R.id.iconOff
                                val offIcon = ViewBindings.findChildViewById(view, R.id.iconOff) as ImageView?
                                if (offIcon != null) {
                                    id = R.id.iconOn
                                    val onIcon = ViewBindings.findChildViewById(view, R.id.iconOn) as ImageView?
                                    if (onIcon != null) {
                                        // Throws ClassCastException if the layout's root is not a
                                        // RelativeLayout. The cast runs before the header lookup,
                                        // so a wrong root type fails before any later missing view
                                        // is reported.
                                        val layout = view as RelativeLayout
                                        id = R.id.customHeader
                                        // The header must exist, but it is not passed to the
                                        // binding.
                                        if ((ViewBindings.findChildViewById(view, R.id.customHeader) as RelativeLayout?) != null) {
                                            id = R.id.customVpnSwitch
                                            val vpnSwitch = ViewBindings.findChildViewById(view, R.id.customVpnSwitch) as LabeledSwitch?
                                            if (vpnSwitch != null) {
                                                binding = ActivitySetCustomVpnBinding(
                                                    layout, saveButton, addressText, passwordText, portText,
                                                    usernameText, backButton, offIcon, onIcon, vpnSwitch
                                                )
                                                setContentView(layout)

                                                binding.backButton.setOnClickListener(SaveButtonListener(this, 0))
                                                binding.saveButton.setOnClickListener(SaveButtonListener(this, 1))
                                                // Starts in the disabled look; it changes below only
                                                // if a saved model is loaded.
                                                binding.iconOn.visibility = View.GONE
                                                binding.iconOff.visibility = View.VISIBLE

                                                // Empty labels leave the switch without on or off
                                                // text.
                                                binding.customVpnSwitch.setLabelOn("")
                                                binding.customVpnSwitch.setLabelOff("")

                                                // These colours match the false branch of
                                                // applyEnabledStyle for colorOn and colorOff, so an
                                                // unloaded screen looks the same as a disabled one.
                                                binding.customVpnSwitch.setColorBorder(getColor(R.color.switchBorder))
                                                binding.customVpnSwitch.setColorOn(getColor(R.color.switchThumb))
                                                binding.customVpnSwitch.setColorOff(getColor(R.color.switchOffTrack))

                                                binding.customVpnSwitch.setOnToggledListener(ToggleListener(3, this))

                                                // When this returns null, the text fields stay as
                                                // inflated and the icons keep the off look set
                                                // above.
                                                val customVPNModel: CustomVPNModel? = SharedPrefHelper.loadCustomVPN(this)
                                                if (customVPNModel != null) {
                                                    binding.etAddress.setText(customVPNModel.address)
                                                    binding.etPort.setText(customVPNModel.port)
                                                    binding.etUsername.setText(customVPNModel.username)
                                                    binding.etPassword.setText(customVPNModel.password)
                                                    Log.i("LOG5555", "checkForIfItsUpdate: " + customVPNModel.isEnabled)
                                                    // The switch position and the icons and colours are
                                                    // set from the same stored flag, so they agree.
                                                    binding.customVpnSwitch.isOn = (customVPNModel.isEnabled)
                                                    applyEnabledStyle(customVPNModel.isEnabled)
                                                }
                                                // Returning here skips the throw below, which runs
                                                // only when a lookup returned null.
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
        // Resolves the last tried ID to its resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Keeps the icons and the switch colours in step with one flag. With true, iconOn shows and
     * the switch uses the accent colour for on and the thumb colour for off. With false, iconOff
     * shows and the switch uses the thumb and off-track colours.
     */
    fun applyEnabledStyle(enabled: Boolean) {
        when(enabled) {
            true -> {
                binding.iconOn.visibility = View.VISIBLE
                binding.iconOff.visibility = View.GONE
                binding.customVpnSwitch.setColorOn(getColor(R.color.selectedAccent))
                binding.customVpnSwitch.setColorOff(getColor(R.color.switchThumb))
            }
            false -> {
                binding.iconOn.visibility = View.GONE
                binding.iconOff.visibility = View.VISIBLE
                binding.customVpnSwitch.setColorOn(getColor(R.color.switchThumb))
                binding.customVpnSwitch.setColorOff(getColor(R.color.switchOffTrack))
            }
        }
    }
}
