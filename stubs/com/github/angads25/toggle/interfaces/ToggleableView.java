// Stand-in for the angads25 toggle library's ToggleableView (library not served here): a View that
// holds an on/off state and tells its OnToggledListener when a click flips it.
package com.github.angads25.toggle.interfaces;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class ToggleableView extends View {
    protected boolean isOn;
    protected OnToggledListener onToggledListener;

    public ToggleableView(Context context) {
        super(context);
    }

    public ToggleableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean on) {
        isOn = on;
        invalidate();
    }

    public void setOnToggledListener(OnToggledListener listener) {
        onToggledListener = listener;
    }

    /** A click flips the state and tells the listener, then runs any click listener. */
    @Override
    public boolean performClick() {
        if (isEnabled()) {
            setOn(!isOn);
            if (onToggledListener != null) {
                onToggledListener.onSwitched(this, isOn);
            }
        }
        return super.performClick();
    }
}
