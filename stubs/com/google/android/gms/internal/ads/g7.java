// Stand-in for an obfuscated Mobile Ads SDK internal (play-services-ads not served here): the
// SDK's flag table and its loading.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class g7 {
    /** Whether the SDK may start on a background thread. */
    public static final c7 Wa = new c7("gads:init_on_bg_thread", Boolean.TRUE);
    /** Whether the web view may be initialised on a background thread. */
    public static final c7 Xa = new c7("webview_init_on_bg_thread", Boolean.FALSE);
    /** Whether signal-collection web view start-ups are recorded and retried. */
    public static final c7 z9 = new c7("signals_webview_init_retry", Boolean.FALSE);
    /** How many times a failed signal-collection web view start-up is retried. */
    public static final c7 A9 = new c7("signals_webview_init_retries", 3);

    /** Loads the flags for this app; with no server here they keep their defaults. */
    public static void a(Context context) {
    }
}
