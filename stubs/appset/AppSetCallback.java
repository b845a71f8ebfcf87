// Stand-in for an obfuscated internal of Google's app set ID API (appset not served here): the
// binder the service answers through; nothing answers here, so it completes nothing.
package appset;

import android.os.Binder;

public final class AppSetCallback extends Binder {
    public AppSetCallback(Object completionSource) {
    }
}
