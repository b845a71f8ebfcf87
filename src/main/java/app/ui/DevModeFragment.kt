package app.ui

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.google.android.material.imageview.ShapeableImageView

import databinding.FragmentDevSettingsBinding
import dev.pribevia.NetCombiner.R
import dev.pribevia.NetCombiner.util.NetworkListener
import dev.pribevia.NetCombiner.util.Utils

/**
 * The layout is bound by hand in onCreateView, so binding is usable only after that method has
 * run.
 */
class DevModeFragment : androidx.fragment.app.DialogFragment() {

    lateinit var binding: FragmentDevSettingsBinding

    override fun onResume() {
        super.onResume()

        // Check dev mode settings enabled, if so mark the step as done
        val developmentSettingsEnabled = Settings.Global.getInt(
            context?.contentResolver,
            Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0
        )

        // The global setting defaults to 0 when absent, and only 1 counts as enabled. The check is
        // repeated here so the step updates when the dialog resumes after the setting changed;
        // onViewCreated only sees the state at creation.
        if (developmentSettingsEnabled == 1) {
            binding.enableDevSettingsButton.setBackgroundTintList(resources.getColorStateList(R.color.accent_green))
            binding.enableDevSettingsButton.setText("Done!")
            binding.enableDevSettingsButton.setClickable(false)

            binding.devSettingsLayout.setAlpha(0.3f)
            binding.devSettingsImage.setVisibility(View.GONE)
        }

        // Size the dialog to 95% of the screen width
        val widthFraction = 95.toFloat() / 100
        // Resources.getSystem() gives the metrics of the whole display, not of this window. For
        // example, a display 1080 px wide gives a 1026 px dialog. The Rect width is the same as
        // widthPixels.
        val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
        val dialogWidth =
            Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels).width() * widthFraction
        // dialog is null when the fragment is not shown as a dialog, and then the resize is
        // skipped.
        dialog?.window?.setLayout(dialogWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so layout params on the XML root are not applied. The root
        // must be a NestedScrollView, or the cast below throws.
        val v = inflater.inflate(R.layout.fragment_dev_settings, null, false)
        // Each lookup throws with the resource name when the layout lacks that id. A layout change
        // therefore fails when the dialog opens, not at a later use.
        val button =
            v.findViewById<Button>(R.id.enableDevSettings)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.enableDevSettings))
        val button1 =
            v.findViewById<Button>(R.id.enableMobileDataSettings)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.enableMobileDataSettings))
        val textView =
            v.findViewById<TextView>(R.id.devPathLine1)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.devPathLine1))
        val textView1 =
            v.findViewById<TextView>(R.id.devPathLine2)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.devPathLine2))
        val textView2 =
            v.findViewById<TextView>(R.id.devPathLine3)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.devPathLine3))
        val imageView =
            v.findViewById<ImageView>(R.id.enableDevSettings2)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.enableDevSettings2))
        val shapeImage =
            v.findViewById<ShapeableImageView>(R.id.backgroundImage)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.backgroundImage))
        val shapeImage1 =
            v.findViewById<ShapeableImageView>(R.id.backgroundImage2)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.backgroundImage2))
        val contentLayout =
            v.findViewById<LinearLayout>(R.id.devSettingsContainer)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.devSettingsContainer))
        val linearLayout =
            v.findViewById<LinearLayout>(R.id.ethernetLayout)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.ethernetLayout))
        val linearLayout1 =
            v.findViewById<LinearLayout>(R.id.mobileDataLayout)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.mobileDataLayout))
        val relativeLayout =
            v.findViewById<RelativeLayout>(R.id.mobileDataLayout2)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.mobileDataLayout2))
        val textView3 = v.findViewById<TextView>(R.id.mobileDataLine1)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.mobileDataLine1))
        val textView4 = v.findViewById<TextView>(R.id.mobileDataLine2)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.mobileDataLine2))
        // The arguments are positional and must follow the order of the binding constructor.
        binding = FragmentDevSettingsBinding(
            v as NestedScrollView,
            button, button1,
            textView, textView1, textView2,
            imageView, shapeImage, shapeImage1,
            linearLayout, linearLayout1, textView3, textView4
        )
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.headerImage.setOnClickListener(SettingsIntentClickListener(this, 0))

        val deviceBrand = Build.BRAND
        binding.devSettingsTitle.text = "Enable Settings ($deviceBrand devices)"
        var devInstructions = Utils.developerModeSteps
        val navigation = devInstructions.navigation
        val tapInstruction = devInstructions.tapInstruction
        binding.devStep1Text.text = "1. " + navigation
        binding.devStep2Text.text = "2. " + tapInstruction

        // API 28 and up get one text, and below API 27 gets another. On API 27 neither branch
        // runs, so the layout's own text stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.mobileDataTitle.text = "🔧 Optimize Network Switching?"
            binding.mobileDataStep2Text.text = "2. Toggle “Mobile Data Always Active”"
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            // Fallback or older Android
            binding.mobileDataTitle.text = "Android " + Build.VERSION.RELEASE + " instructions"
            binding.mobileDataStep2Text.text = "2. Toggle “Keep Mobile data turned on”"
        }

        binding.enableDevSettingsButton.setOnClickListener(SettingsIntentClickListener(this, 1))

        // Check dev mode settings enabled, if so mark the step as done
        val developmentSettingsEnabled = Settings.Global.getInt(
            context?.contentResolver,
            Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0
        )

        if (developmentSettingsEnabled == 1) {
            binding.enableDevSettingsButton.setBackgroundTintList(resources.getColorStateList(R.color.accent_green))
            binding.enableDevSettingsButton.setText("Done!")
            binding.enableDevSettingsButton.setClickable(false)

            binding.devSettingsLayout.setAlpha(0.3f)
            binding.devSettingsImage.setVisibility(View.GONE)
        }

        /**
         * Mark the mobile data step as done if MD is on but not being used
         */
        if (NetworkListener.networks.size > 1) {
            // Checked only when NetworkListener.networks holds more than one entry. Otherwise the
            // button keeps its default, clickable state.
            if (Utils.isMobileDataOnButNotInUse(binding.root.context)) {
                binding.enableMobileDataButton.backgroundTintList =
                    resources.getColorStateList(R.color.accent_green)
                binding.enableMobileDataButton.text = "Done!"
                binding.enableMobileDataButton.isClickable = false
                binding.mobileDataLayout.alpha = .3f
                binding.mobileDataImage.visibility = View.GONE
            }

        }

        binding.enableMobileDataButton.setOnClickListener(SettingsIntentClickListener(this, 2))
    }
}
