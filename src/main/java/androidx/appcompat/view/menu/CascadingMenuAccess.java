/*
 * Sits in appcompat's menu package so it can read CascadingMenuPopup's package-private fields.
 * Each method casts an untyped popup or menu entry and hands back the field as it is. Passing
 * anything other than a CascadingMenuPopup to the first two methods throws ClassCastException.
 */
package androidx.appcompat.view.menu;

import android.os.Handler;

import java.util.List;

/**
 * Reaches the package-private parts of appcompat's CascadingMenuPopup (its sub-menu hover handler,
 * its showing menus and each one's MenuBuilder) for TypedCallback's menu hover branch.
 */
public final class CascadingMenuAccess {
    private CascadingMenuAccess() {
    }

    public static Handler hoverHandler(Object popup) {
        return ((CascadingMenuPopup) popup).mSubMenuHoverHandler;
    }

    public static List showingMenus(Object popup) {
        return ((CascadingMenuPopup) popup).mShowingMenus;
    }

    /** The menu of one of showingMenus (a CascadingMenuInfo, private to the popup: read reflectively). */
    public static MenuBuilder menuOf(Object menuInfo) {
        try {
            // getField finds only public fields, so a menuInfo with no public menu field ends up
            // in the IllegalStateException below.
            return (MenuBuilder) menuInfo.getClass().getField("menu").get(menuInfo);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
