/*
 * A plain holder of the settings screen's views. Each constructor argument is stored once in a
 * final field with no null check, so correctness rests on the builder having found every view.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.github.angads25.toggle.widget.LabeledSwitch;

/**
 * Typed handles to the settings screen's views (layout activity_settings), built by
 * SettingsActivity after each lookup succeeds. Field names follow the layout's view ids.
 */
public final class ActivitySettingsBinding {
    /** The root. */
    public final NestedScrollView root;
    /** The premium row, hidden once purchased. */
    public final ConstraintLayout premiumLayout;
    /** The back button. */
    public final ImageView backButton;
    /** The web page option. */
    public final LinearLayout webPageOption;
    /** The developer-mode help option. */
    public final LinearLayout helpOption;
    /** The SOCKS port text. */
    public final TextView portText;
    /** The SOCKS-on-interface switch. */
    public final LabeledSwitch socksSwitch;
    /** The version text. */
    public final TextView versionText;
    /** The overlay on the SOCKS option: it takes the option's touches once it has a click listener. */
    public final View socksOverlay;

    /**
     * webPageOption and helpOption share a type, as do portText and versionText, so swapping
     * either pair of arguments compiles but wires the wrong view.
     */
    public ActivitySettingsBinding(NestedScrollView root, ConstraintLayout premiumLayout, ImageView backButton,
            LinearLayout webPageOption, LinearLayout helpOption, TextView portText, LabeledSwitch socksSwitch,
            TextView versionText, View socksOverlay) {
        this.root = root;
        this.premiumLayout = premiumLayout;
        this.backButton = backButton;
        this.webPageOption = webPageOption;
        this.helpOption = helpOption;
        this.portText = portText;
        // Toggles of this switch reach ToggleListener under a kind other than 3, which saves the
        // SOCKS state at once.
        this.socksSwitch = socksSwitch;
        this.versionText = versionText;
        this.socksOverlay = socksOverlay;
    }
}
