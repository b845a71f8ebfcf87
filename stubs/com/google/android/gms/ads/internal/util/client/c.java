// Stand-in for an obfuscated Mobile Ads SDK internal (play-services-ads not served here): the
// SDK's background executors.
package com.google.android.gms.ads.internal.util.client;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class c {
    public static final ExecutorService a = Executors.newSingleThreadExecutor();
    public static final ExecutorService b = Executors.newSingleThreadExecutor();
}
