/*
 * Click handler chosen by kind: 0 reads MainActivity.defaultValue, 1 reads
 * PurchaseActivity.DEFAULT_INT, and any other value reads SettingsActivity.DEFAULT_VALUE. Each
 * branch only stores that static in a local and returns, so a click changes no view or stored
 * state.
 */
package app.ui;

import android.view.View;

import dev.pribevia.NetCombiner.MainActivity;
import dev.pribevia.NetCombiner.PurchaseActivity;
import dev.pribevia.NetCombiner.SettingsActivity;

public final class EmptyClickListener implements View.OnClickListener {
    public final int kind;

    public EmptyClickListener(int kind) {
        this.kind = kind;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = MainActivity.defaultValue;
                return;
            case 1:
                int purchaseValue = PurchaseActivity.DEFAULT_INT;
                return;
            default:
                int settingsValue = SettingsActivity.DEFAULT_VALUE;
                return;
        }
    }
}
