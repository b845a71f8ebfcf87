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
     * Assigned in onCreate before any read of its fields.
     */
    private lateinit var binding: ActivitySettingsBinding

    companion object{
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so the returned root is used directly as the content view and
        // cast to NestedScrollView below.
        val root = layoutInflater.inflate(2131427359, null, false)

        // every view looked up below is required by the layout
        fun missingView(id: Int): Nothing {
            // Reports the resource name instead of the raw ID so a layout mismatch is readable.
            // The Nothing return type lets this sit on the right of each `?:`.
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }

        val purchaseLayout: ConstraintLayout = ViewBindings.findChildViewById(root, 2131230864) ?: missingView(2131230864)
        val imageButton: ImageView = ViewBindings.findChildViewById(root, 2131230969) ?: missingView(2131230969)
        // Looked up only to check that the layout contains it. The result is not kept, as on the
        // other unassigned lookups.
        ViewBindings.findChildViewById<ImageView>(root, 2131230985) ?: missingView(2131230985)
        ViewBindings.findChildViewById<LinearLayout>(root, 2131231002) ?: missingView(2131231002)
        ViewBindings.findChildViewById<LinearLayout>(root, 2131231004) ?: missingView(2131231004)
        val firstOptionLayout: LinearLayout = ViewBindings.findChildViewById(root, 2131231005) ?: missingView(2131231005)
        ViewBindings.findChildViewById<LinearLayout>(root, 2131231007) ?: missingView(2131231007)
        val secondOptionLayout: LinearLayout = ViewBindings.findChildViewById(root, 2131231011) ?: missingView(2131231011)
        val portText: TextView = ViewBindings.findChildViewById(root, 2131231017) ?: missingView(2131231017)
        val socksSwitch: LabeledSwitch = ViewBindings.findChildViewById(root, 2131231193) ?: missingView(2131231193)
        ViewBindings.findChildViewById<TextView>(root, 2131231239) ?: missingView(2131231239)
        val versionText: TextView = ViewBindings.findChildViewById(root, 2131231278) ?: missingView(2131231278)
        val optionView: View = ViewBindings.findChildViewById(root, 2131231287) ?: missingView(2131231287)

        binding = ActivitySettingsBinding(root as NestedScrollView, purchaseLayout, imageButton, firstOptionLayout,
            secondOptionLayout, portText, socksSwitch, versionText, optionView)

        enableEdgeToEdge()

        setContentView(binding.a as NestedScrollView)
        (binding.c as ImageView).setOnClickListener(
            SettingsClickListener(
                this,
                0
            )
        )

        //disable direct buy button if product already purchased
        if(SharedPrefHelper.getPurchaseStatus(this)){
            (binding.b_2 as ConstraintLayout).visibility = View.GONE
        }
        (binding.b_2 as ConstraintLayout).setOnClickListener(
            SettingsClickListener(
                this,
                1
            )
        )
        (binding.d as LinearLayout).setOnClickListener(
            SettingsClickListener(
                this,
                2
            )
        )

        //replace the click action while the service is running
        val extras = intent.extras
        // A missing extras bundle and an absent key both keep the normal listener, since
        // getBoolean returns false by default.
        if(extras!=null && extras.getBoolean("isRunning")){
            (binding.i as View).setOnClickListener(
                EmptyClickListener(
                    2
                )
            )
        }

        (binding.g as LabeledSwitch).isOn = SharedPrefHelper.getSocksToggleStatus(this)
        (binding.g as LabeledSwitch).visibility = View.GONE
        (binding.g as LabeledSwitch).visibility = View.VISIBLE
        (binding.g as LabeledSwitch).setLabelOn("")
        (binding.g as LabeledSwitch).setLabelOff("")
        (binding.g as LabeledSwitch).colorBorder = getColor(R.color.x143acBorder)
        (binding.g as LabeledSwitch).setColorOn(getColor(R.color.x1052C9))
        (binding.g as LabeledSwitch).setColorOff(getColor(R.color.x6C757D))

        (binding.g as LabeledSwitch).setOnToggledListener(ToggleListener(
            4, this))
        // Uses the same loopback fallback and port 10808 as startTun2socks when the SOCKS toggle
        // is on, so the text matches what tun2socks connects to.
        var currIface = SharedPrefHelper.getCurrentIFaceAddress(this)
        if(currIface == null) currIface = "127.0.0.1"
        (binding.f_2 as TextView).text = "Port: $currIface:10808"
        (binding.f_2 as TextView).setTextColor(getColor(R.color.secondaryTxtClr))

        (binding.e as LinearLayout).setOnClickListener(
            SettingsClickListener(
                this,
                3
            )
        )
        (binding.h as TextView).text = "1.2"
    }
}
