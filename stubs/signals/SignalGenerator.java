// Stand-in for an obfuscated Mobile Ads SDK internal (play-services-ads not served here): the
// signal generator's logger and its initialisation state.
package signals;

import com.google.android.gms.internal.ads.ej;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class SignalGenerator {
    public final ej eventLogger = new ej();
    public final AtomicInteger initAttempts = new AtomicInteger();
    public final AtomicBoolean initialized = new AtomicBoolean();

    /** Starts another initialisation; with no SDK here there is nothing to start. */
    public void reinitialize() {
    }
}
