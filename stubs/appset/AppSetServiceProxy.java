// Stand-in for an obfuscated internal of Google's app set ID API (appset not served here): the
// proxy of the app set service and its remote binder.
package appset;

import android.os.IBinder;

public final class AppSetServiceProxy {
    public IBinder remote;
}
