// Stand-in for an obfuscated Mobile Ads SDK internal (play-services-ads not served here): the SDK's
// runtime singleton; errorReporter only logs what it is told.
package runtime;

import android.util.Log;

public final class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();

    public final ErrorReporter errorReporter = new ErrorReporter();

    public static final class ErrorReporter {
        public void report(String where, Throwable error) {
            Log.w("Ads", where, error);
        }
    }
}
