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
 * SettingsActivity after each lookup succeeds. Field names are the screen's own short ones.
 */
public final class ActivitySettingsBinding {
    /** The root. */
    public final NestedScrollView a;
    /** The premium row, hidden once purchased. */
    public final ConstraintLayout b_2;
    /** The back button. */
    public final ImageView c;
    /** The web page option. */
    public final LinearLayout d;
    /** The developer-mode help option. */
    public final LinearLayout e;
    /** The SOCKS port text. */
    public final TextView f_2;
    /** The SOCKS-on-interface switch. */
    public final LabeledSwitch g;
    /** The version text. */
    public final TextView h;
    /** The overlay on the SOCKS option: it takes the option's touches once it has a click listener. */
    public final View i;

    public ActivitySettingsBinding(NestedScrollView a, ConstraintLayout b_2, ImageView c, LinearLayout d,
            LinearLayout e, TextView f_2, LabeledSwitch g, TextView h, View i) {
        this.a = a;
        this.b_2 = b_2;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f_2 = f_2;
        this.g = g;
        this.h = h;
        this.i = i;
    }
}
