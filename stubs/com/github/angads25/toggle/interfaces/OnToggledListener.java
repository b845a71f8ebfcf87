// Stand-in for the angads25 toggle library's OnToggledListener (library not served here).
package com.github.angads25.toggle.interfaces;

public interface OnToggledListener {
    void onSwitched(ToggleableView toggleableView, boolean isOn);
}
