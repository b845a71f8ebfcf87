package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.github.angads25.toggle.widget.LabeledSwitch;

/**
 * Typed handles to the custom SOCKS server screen's views (layout activity_set_custom_vpn), built
 * by SetCustomVPNActivity after each lookup succeeds. Field names are the screen's own short ones.
 */
public final class ActivitySetCustomVpnBinding {
    public final RelativeLayout root;
    /** The save button. */
    public final AppCompatButton a;
    /** The server address. */
    public final EditText b_2;
    /** The password. */
    public final EditText c;
    /** The port. */
    public final EditText d;
    /** The username. */
    public final EditText e;
    /** The back button. */
    public final ImageView f_2;
    /** The icon shown while the server is off. */
    public final ImageView g;
    /** The icon shown while the server is on. */
    public final ImageView h;
    /** The enable switch. */
    public final LabeledSwitch i;

    public ActivitySetCustomVpnBinding(RelativeLayout root, AppCompatButton a, EditText b_2, EditText c,
            EditText d, EditText e, ImageView f_2, ImageView g, ImageView h, LabeledSwitch i) {
        this.root = root;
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
