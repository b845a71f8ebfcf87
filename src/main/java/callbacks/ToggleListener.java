/*
 * Holds a kind and the screen that owns the switch. On each toggle it either asks
 * SetCustomVPNActivity to restyle or writes the new SOCKS state through SharedPrefHelper. Kind 3
 * requires activity to be a SetCustomVPNActivity, or the cast throws. Other kinds accept any
 * AppCompatActivity, which serves as the preferences' Context.
 */
package callbacks;

import androidx.appcompat.app.AppCompatActivity;

import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.interfaces.ToggleableView;

import dev.pribevia.NetCombiner.SetCustomVPNActivity;
import dev.pribevia.NetCombiner.util.SharedPrefHelper;

/**
 * The switches of the settings screens. Kind 3, the custom server's enable switch, restyles that
 * screen for the new state (the state itself is saved with the form). Any other kind is the
 * settings' SOCKS switch, whose state is saved at once.
 */
public final class ToggleListener implements OnToggledListener {
    public final int kind;
    public final AppCompatActivity activity;

    public ToggleListener(int kind, AppCompatActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onSwitched(ToggleableView toggleableView, boolean isOn) {
        switch (this.kind) {
            case 3:
                ((SetCustomVPNActivity) this.activity).applyEnabledStyle(isOn);
                return;
            default:
                SharedPrefHelper.INSTANCE.saveSocksToggleStatus(this.activity, isOn);
                return;
        }
    }
}
