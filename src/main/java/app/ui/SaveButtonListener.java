/*
 * Click listener for the custom VPN screen. Action 0 just closes the activity. Any other action
 * validates the form: the address, after trimming, must have at least 3 characters and the port
 * must be non-empty. On success it saves address, port, username, password and the switch state as
 * a CustomVPNModel through SharedPrefHelper and closes; otherwise it lists every error in one long
 * toast and stays open.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import databinding.ActivitySetCustomVpnBinding;

import checks.Checks;

import dev.pribevia.NetCombiner.SetCustomVPNActivity;
import dev.pribevia.NetCombiner.util.CustomVPNModel;
import dev.pribevia.NetCombiner.util.SharedPrefHelper;

import java.util.ArrayList;

public final class SaveButtonListener implements View.OnClickListener {
    /**
     * 0 means close; any other value means validate and save.
     */
    public final int action;
    public final SetCustomVPNActivity activity;

    public SaveButtonListener(SetCustomVPNActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SetCustomVPNActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.finish();
                break;
            default:
                ArrayList errors = new ArrayList();
                ActivitySetCustomVpnBinding binding = activity.binding;
                // If throwUninitialized returns, throw null still ends the click with a
                // NullPointerException.
                if (binding == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                String address = binding.etAddress.getText().toString();
                Checks.checkNotNullParameter(address, "<this>");
                // Trim leading and trailing whitespace before checking the length.
                int end = address.length() - 1;
                int start = 0;
                boolean startFound = false;
                while (start <= end) {
                    char ch = address.charAt(!startFound ? start : end);
                    boolean isSpace = Character.isWhitespace(ch) || Character.isSpaceChar(ch);
                    if (!startFound) {
                        if (!isSpace) {
                            startFound = true;
                        } else {
                            start++;
                        }
                    } else {
                        if (!isSpace) {
                            break;
                        }
                        end--;
                    }
                }
                if (address.subSequence(start, end + 1).toString().length() < 3) {
                    errors.add("Address must be at least 3 characters.");
                }
                // The port is only checked for being non-empty and is not trimmed, so a single
                // space passes.
                if (binding.etPort.getText().toString().length() == 0) {
                    errors.add("Port must be at least 1 characters.");
                }
                // Both checks run before this test, so the user sees every error at once.
                if (errors.isEmpty()) {
                    Toast.makeText(activity, "Configuration saved successfully!", Toast.LENGTH_SHORT).show();
                    SharedPrefHelper helper = SharedPrefHelper.INSTANCE;
                    String savedAddress = binding.etAddress.getText().toString();
                    String port = binding.etPort.getText().toString();
                    String username = binding.etUsername.getText().toString();
                    String password = binding.etPassword.getText().toString();
                    boolean enabled = binding.customVpnSwitch.isOn();
                    helper.saveCustomVPN(activity, new CustomVPNModel(savedAddress, port, username, password, enabled));
                    activity.finish();
                } else {
                    // Errors are joined with newlines, one per line of the toast.
                    Toast.makeText(activity, String.join("\n", errors), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
