/*
 * One click listener class serves two targets, and kind decides how target is cast. Kind 4 expects
 * a NetInterfaceAdapter whose listener is invoked. Any other kind expects a PopupMenu, which is
 * shown at the anchor it was built with. A target of the wrong type throws ClassCastException on
 * click.
 */
package clicks;

import android.view.View;
import android.widget.PopupMenu;

import app.ui.NetInterfaceAdapter;

/**
 * Click handlers of a network row. Kind 4 (the cellular row's settings button) runs the adapter's
 * listener, which opens the developer-mode dialog; kind 5 (the ratio text) opens the ratio popup.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 4:
                ((NetInterfaceAdapter) this.target).listener.invoke();
                return;
            default:
                ((PopupMenu) this.target).show();
                return;
        }
    }
}
