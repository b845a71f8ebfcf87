// Stand-in for an obfuscated Mobile Ads SDK internal (play-services-ads not served here): logs a
// named SDK event with its key/value pairs.
package metrics;

import android.util.Log;
import android.util.Pair;

import com.google.android.gms.internal.ads.ej;

import java.util.Arrays;

public final class EventLogging {
    public static void log(ej logger, String event, Pair[] pairs) {
        Log.d("Ads", event + " " + Arrays.toString(pairs));
    }
}
