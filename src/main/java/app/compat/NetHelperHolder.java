/*
 * Lazily builds a single ContextHelper under the holder's lock, preferring the application
 * context, so the first caller's context wins and later contexts are ignored.
 */
package app.compat;

import helpers.ContextHelper;

import android.content.Context;

public final class NetHelperHolder {
    public static final NetHelperHolder INSTANCE = new NetHelperHolder();
    public ContextHelper helper;

    public static ContextHelper getHelper(Context context) {
        NetHelperHolder holder = INSTANCE;
        ContextHelper result;
        synchronized (holder) {
            if (holder.helper == null) {
                // Falls back to the given context when getApplicationContext returns null.
                holder.helper = new ContextHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            }
            result = holder.helper;
        }
        return result;
    }
}
