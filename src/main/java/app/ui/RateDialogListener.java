/*
 * Receives the rate dialog's button callback and ignores it, whatever button value arrives.
 */
package app.ui;

import hotchemi.android.rate.OnClickButtonListener;

public final class RateDialogListener implements OnClickButtonListener {
    @Override // hotchemi.android.rate.OnClickButtonListener
    public final void onClickButton(int which) {
    }
}
