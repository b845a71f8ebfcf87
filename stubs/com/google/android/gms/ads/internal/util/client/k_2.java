// Stand-in for an obfuscated Mobile Ads SDK internal (play-services-ads not served here): the
// SDK's log helper.
package com.google.android.gms.ads.internal.util.client;

import android.util.Log;

public final class k_2 {
    private static final String TAG = "Ads";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void j(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void g(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
