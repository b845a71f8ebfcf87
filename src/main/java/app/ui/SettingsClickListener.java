/*
 * Click listener for the settings screen that picks its behaviour from the action given at
 * construction: 0 closes the activity, 1 opens PurchaseActivity, 2 opens the product web page with
 * ACTION_VIEW, and any other value shows DevModeFragment as a dialog.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import dev.pribevia.NetCombiner.PurchaseActivity;
import dev.pribevia.NetCombiner.SettingsActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.startActivity(new Intent(activity, PurchaseActivity.class));
                break;
            case 2:
                // ACTION_VIEW with an https URI is resolved by the system to a browser; if no app
                // can handle it, startActivity throws ActivityNotFoundException.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/network-combiner/")));
                break;
            default:
                // A null tag shows the dialog without a tag to find it by later.
                new DevModeFragment().show(activity.getSupportFragmentManager(), null);
                break;
        }
    }
}
