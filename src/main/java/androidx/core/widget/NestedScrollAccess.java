/*
 * Uses reflection to read NestedScrollView's private mScroller field and abort its animation. Any
 * reflective failure is rethrown as an unchecked IllegalStateException wrapping the cause.
 */
package androidx.core.widget;

import android.widget.OverScroller;

import java.lang.reflect.Field;

/**
 * Reaches NestedScrollView's private scroller for TypedCallback's stopFling, which stops the
 * running fling where it would end.
 */
public final class NestedScrollAccess {
    private NestedScrollAccess() {
    }

    public static void abortAnimation(NestedScrollView view) {
        try {
            Field scroller = NestedScrollView.class.getDeclaredField("mScroller");
            // Without this, get throws IllegalAccessException on the private field.
            scroller.setAccessible(true);
            ((OverScroller) scroller.get(view)).abortAnimation();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
