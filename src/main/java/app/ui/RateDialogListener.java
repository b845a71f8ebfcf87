package app.ui;

import dev.pribevia.NetCombiner.MainActivity;

import hotchemi.android.rate.OnClickButtonListener;

public final class RateDialogListener implements OnClickButtonListener {
    @Override // hotchemi.android.rate.OnClickButtonListener
    public final void onClickButton(int which) {
        int i = MainActivity.defaultValue;
    }
}
