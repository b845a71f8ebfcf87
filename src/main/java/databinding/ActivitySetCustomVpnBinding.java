/*
 * A plain holder of the custom server screen's views. The constructor copies each reference into a
 * final field and checks nothing, so it relies on the builder having found every view. The fields
 * cannot be reassigned afterwards.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.github.angads25.toggle.widget.LabeledSwitch;

/**
 * Typed handles to the custom SOCKS server screen's views (layout activity_set_custom_vpn), built
 * by SetCustomVPNActivity after each lookup succeeds. Field names follow the layout's view ids.
 */
public final class ActivitySetCustomVpnBinding {
    public final RelativeLayout root;
    /** The save button. */
    public final AppCompatButton saveButton;
    /** The server address. */
    public final EditText etAddress;
    /** The password. */
    public final EditText etPassword;
    /** The port. */
    public final EditText etPort;
    /** The username. */
    public final EditText etUsername;
    /** The back button. */
    public final ImageView backButton;
    /** The icon shown while the server is off. */
    public final ImageView iconOff;
    /** The icon shown while the server is on. */
    public final ImageView iconOn;
    /** The enable switch. */
    public final LabeledSwitch customVpnSwitch;

    /**
     * The arguments follow the field order. The four EditText arguments share a type, so swapping
     * two of them compiles but mixes up the address, password, port and username fields.
     */
    public ActivitySetCustomVpnBinding(RelativeLayout root, AppCompatButton saveButton, EditText etAddress,
            EditText etPassword, EditText etPort, EditText etUsername, ImageView backButton, ImageView iconOff,
            ImageView iconOn, LabeledSwitch customVpnSwitch) {
        this.root = root;
        this.saveButton = saveButton;
        this.etAddress = etAddress;
        this.etPassword = etPassword;
        this.etPort = etPort;
        this.etUsername = etUsername;
        this.backButton = backButton;
        this.iconOff = iconOff;
        this.iconOn = iconOn;
        // This is the switch whose toggles go to ToggleListener kind 3, which restyles this screen
        // for the new state.
        this.customVpnSwitch = customVpnSwitch;
    }
}
