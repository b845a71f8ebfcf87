/*
 * Builds the settings screen by inflating its layout by hand, checking that each required view
 * exists and wrapping the kept views in ActivitySettingsBinding. onCreate then sets click
 * handlers, each a SettingsClickListener told apart by an integer code. It hides the premium block
 * once SharedPrefHelper reports a purchase, and puts an EmptyClickListener on the SOCKS overlay
 * when the launching intent says the service is running. The SOCKS switch and port label are
 * filled from SharedPrefHelper, so the saved toggle state and interface address are shown again
 * each time the activity is created.
 */
package dev.pribevia.NetCombiner

import callbacks.ToggleListener

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings

import com.github.angads25.toggle.widget.LabeledSwitch

import app.ui.EmptyClickListener
import app.ui.SettingsClickListener

import databinding.ActivitySettingsBinding

import dev.pribevia.NetCombiner.util.SharedPrefHelper

/**
 * This class provides Settings Activity for app
 */
class SettingsActivity: AppCompatActivity() {
    /**
     * Assigned once in onCreate, and every later view access goes through it, so reading it before
     * onCreate has run throws.
     */
    private lateinit var binding: ActivitySettingsBinding

    companion object{
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; setContentView attaches it further down.
        val root = layoutInflater.inflate(R.layout.activity_settings, null, false)

        // every view looked up below is required by the layout
        fun missingView(id: Int): Nothing {
            // getResourceName gives the "package:id/name" form, so the message names the missing
            // view. The Nothing return type lets each "?:" below yield a non-null view.
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }

        val premiumLayout: ConstraintLayout = ViewBindings.findChildViewById(root, R.id.premiumLayout) ?: missingView(R.id.premiumLayout)
        val backButton: ImageView = ViewBindings.findChildViewById(root, R.id.backButton) ?: missingView(R.id.backButton)
        // Views that are not kept in the binding are only checked for presence, so a layout
        // without one of them still fails here.
        ViewBindings.findChildViewById<ImageView>(root, R.id.premiumIcon) ?: missingView(R.id.premiumIcon)
        ViewBindings.findChildViewById<LinearLayout>(root, R.id.settingsContent) ?: missingView(R.id.settingsContent)
        ViewBindings.findChildViewById<LinearLayout>(root, R.id.socksSection) ?: missingView(R.id.socksSection)
        val webPageOption: LinearLayout = ViewBindings.findChildViewById(root, R.id.webPageOption) ?: missingView(R.id.webPageOption)
        ViewBindings.findChildViewById<LinearLayout>(root, R.id.socksOption) ?: missingView(R.id.socksOption)
        val helpOption: LinearLayout = ViewBindings.findChildViewById(root, R.id.helpOption) ?: missingView(R.id.helpOption)
        val portText: TextView = ViewBindings.findChildViewById(root, R.id.portText) ?: missingView(R.id.portText)
        val socksSwitch: LabeledSwitch = ViewBindings.findChildViewById(root, R.id.socksSwitch) ?: missingView(R.id.socksSwitch)
        ViewBindings.findChildViewById<TextView>(root, R.id.settingsTitle) ?: missingView(R.id.settingsTitle)
        val versionText: TextView = ViewBindings.findChildViewById(root, R.id.versionText) ?: missingView(R.id.versionText)
        val socksOverlay: View = ViewBindings.findChildViewById(root, R.id.socksOverlay) ?: missingView(R.id.socksOverlay)

        // The layout root must be a NestedScrollView or this cast throws. The arguments must
        // follow the binding constructor's parameter order.
        binding = ActivitySettingsBinding(root as NestedScrollView, premiumLayout, backButton, webPageOption,
            helpOption, portText, socksSwitch, versionText, socksOverlay)

        // Applied before setContentView, so the content is laid out edge to edge from the start.
        enableEdgeToEdge()

        setContentView(binding.root)
        binding.backButton.setOnClickListener(
            SettingsClickListener(
                this,
                0
            )
        )

        //disable direct buy button if product already purchased
        if(SharedPrefHelper.getPurchaseStatus(this)){
            binding.premiumLayout.visibility = View.GONE
        }
        binding.premiumLayout.setOnClickListener(
            SettingsClickListener(
                this,
                1
            )
        )
        binding.webPageOption.setOnClickListener(
            SettingsClickListener(
                this,
                2
            )
        )

        //replace the click action while the service is running
        val extras = intent.extras
        // Missing extras or a missing key both read as false, and in that case no listener is put
        // on the overlay here.
        if(extras!=null && extras.getBoolean("isRunning")){
            binding.socksOverlay.setOnClickListener(
                EmptyClickListener(
                    2
                )
            )
        }

        // Restored before the toggle listener is attached below, so setting the saved state does
        // not reach ToggleListener.
        binding.socksSwitch.isOn = SharedPrefHelper.getSocksToggleStatus(this)
        binding.socksSwitch.visibility = View.GONE
        binding.socksSwitch.visibility = View.VISIBLE
        binding.socksSwitch.setLabelOn("")
        binding.socksSwitch.setLabelOff("")
        binding.socksSwitch.colorBorder = getColor(R.color.x143acBorder)
        binding.socksSwitch.setColorOn(getColor(R.color.x1052C9))
        binding.socksSwitch.setColorOff(getColor(R.color.x6C757D))

        binding.socksSwitch.setOnToggledListener(ToggleListener(
            4, this))
        var currIface = SharedPrefHelper.getCurrentIFaceAddress(this)
        if(currIface == null) currIface = "127.0.0.1"
        binding.portText.text = "Port: $currIface:10808"
        binding.portText.setTextColor(getColor(R.color.secondaryTxtClr))

        binding.helpOption.setOnClickListener(
            SettingsClickListener(
                this,
                3
            )
        )
        // Fixed text, not read from the package info.
        binding.versionText.text = "1.2"
    }
}
