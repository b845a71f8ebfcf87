/*
 * Finishes the purchase screen when a dialog button is pressed, whichever button it is;
 * PurchaseUpdateListener gives it to the ok button of its failed-query dialog.
 */
package app.ui;

import android.content.DialogInterface;

import dev.pribevia.NetCombiner.PurchaseActivity;

public final class CloseDialogListener implements android.content.DialogInterface.OnClickListener {
    public final PurchaseActivity activity;

    public CloseDialogListener(PurchaseActivity purchaseActivity) {
        this.activity = purchaseActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}
