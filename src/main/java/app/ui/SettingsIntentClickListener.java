/*
 * Button handler for DevModeFragment: kind 0 dismisses it, 1 opens the device info settings
 * screen, and any other kind opens developer options. Both settings screens are started through
 * the fragment, so their results come back to it.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

public final class SettingsIntentClickListener implements View.OnClickListener {
    public final int kind;
    public final DevModeFragment host;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.host.dismiss();
                return;
            case 1:
                Intent intent = new Intent("android.settings.DEVICE_INFO_SETTINGS");
                // Both settings screens use request code 0, so a result cannot tell them apart by
                // code.
                this.host.startActivityForResult(intent, 0);
                return;
            default:
                Intent developmentIntent = new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS");
                this.host.startActivityForResult(developmentIntent, 0);
                return;
        }
    }

    public SettingsIntentClickListener(DevModeFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }
}
