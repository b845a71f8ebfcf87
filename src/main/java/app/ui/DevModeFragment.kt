/*
 * Dialog that walks the user through two settings steps: enabling developer options, then a
 * mobile-data option inside them. onCreateView inflates the binding, and onViewCreated fills in
 * brand- and API-specific text, wires the buttons and marks finished steps as done. onResume then
 * repeats only the developer-options check and widens the window. The binding must be assigned in
 * onCreateView before either later callback touches it.
 */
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

import dev.pribevia.NetCombiner.databinding.DialogInstructionLayoutBinding
import dev.pribevia.NetCombiner.R
import dev.pribevia.NetCombiner.util.NetworkListener
import dev.pribevia.NetCombiner.util.Utils

class DevModeFragment : androidx.fragment.app.DialogFragment() {

    /**
     * Assigned in onCreateView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogInstructionLayoutBinding

    /**
     * Runs again each time the user comes back from another screen, so enabling developer options
     * there updates step 1 without reopening the dialog.
     */
    override fun onResume() {
        super.onResume()

        // Check dev mode settings enabled, if so mark the step as done
        val developmentSettingsEnabled = Settings.Global.getInt(
            context?.contentResolver,
            Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0
        )

        // The setting reads 0 when absent, so only an explicit 1 marks step 1 done: green tint,
        // "Done!" label, row faded to 30% and its image hidden. Nothing here reverts that state if
        // the setting is later turned off.
        if (developmentSettingsEnabled == 1) {
            binding.btnGoToBuildNumber.setBackgroundTintList(resources.getColorStateList(R.color.accent_green))
            binding.btnGoToBuildNumber.setText("Done!")
            binding.btnGoToBuildNumber.setClickable(false)

            binding.linStep1.setAlpha(0.3f)
            binding.imageView1.setVisibility(View.GONE)
        }

        // Size the dialog to 95% of the screen width
        val widthFraction = 95.toFloat() / 100
        // Uses the whole display's metrics rather than the window's, so a 1080 px wide screen
        // gives 1080 × 0.95 = 1026 px.
        val displayMetrics: DisplayMetrics = Resources.getSystem().displayMetrics
        val dialogWidth =
            Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels).width() * widthFraction
        // Height follows the content; with no dialog or window the safe calls skip the resize.
        dialog?.window?.setLayout(dialogWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * The returned binding root becomes the dialog's content.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so layout params on the XML root are not applied.
        binding = DialogInstructionLayoutBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Close, step 1 and step 2 all use SettingsIntentClickListener, told apart only by the
        // codes 0, 1 and 2.
        binding.iconClose.setOnClickListener(SettingsIntentClickListener(this, 0))

        val deviceBrand = Build.BRAND
        binding.developerModeTitle.text = "Enable Settings ($deviceBrand devices)"
        // Steps come from Utils.developerModeSteps, which picks them by substrings of the
        // lowercased brand.
        var devInstructions = Utils.developerModeSteps
        val navigation = devInstructions.navigation
        val tapInstruction = devInstructions.tapInstruction
        binding.developerModeHelp1.text = "1. " + navigation
        binding.developerModeHelp2.text = "2. " + tapInstruction

        // API 28 and above get the optimization wording, and below API 27 the release-specific
        // wording. API 27 itself matches neither branch and keeps the layout's default text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.txtTitleTop.text = "🔧 Optimize Network Switching?"
            binding.txtLastTut.text = "2. Toggle “Mobile Data Always Active”"
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            // Fallback or older Android
            binding.txtTitleTop.text = "Android " + Build.VERSION.RELEASE + " instructions"
            binding.txtLastTut.text = "2. Toggle “Keep Mobile data turned on”"
        }

        binding.btnGoToBuildNumber.setOnClickListener(SettingsIntentClickListener(this, 1))

        // Check dev mode settings enabled, if so mark the step as done
        val developmentSettingsEnabled = Settings.Global.getInt(
            context?.contentResolver,
            Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0
        )

        if (developmentSettingsEnabled == 1) {
            binding.btnGoToBuildNumber.setBackgroundTintList(resources.getColorStateList(R.color.accent_green))
            binding.btnGoToBuildNumber.setText("Done!")
            binding.btnGoToBuildNumber.setClickable(false)

            binding.linStep1.setAlpha(0.3f)
            binding.imageView1.setVisibility(View.GONE)
        }

        /**
         * Mark the mobile data step as done if MD is on but not being used
         */
        if (NetworkListener.networks.size > 1) {
            // Only reached when NetworkListener.networks holds two or more entries; with one or
            // none, step 2 is never marked done.
            if (Utils.isMobileDataOnButNotInUse(binding.root.context)) {
                binding.btnGoToDeveloperOptions.backgroundTintList =
                    resources.getColorStateList(R.color.accent_green)
                binding.btnGoToDeveloperOptions.text = "Done!"
                binding.btnGoToDeveloperOptions.isClickable = false
                binding.linStep2.alpha = .3f
                binding.imageView2.visibility = View.GONE
            }

        }

        binding.btnGoToDeveloperOptions.setOnClickListener(SettingsIntentClickListener(this, 2))
    }
}
