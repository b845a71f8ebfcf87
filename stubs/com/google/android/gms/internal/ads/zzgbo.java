// Stand-in for an obfuscated Mobile Ads SDK internal (play-services-ads not served here): a future's
// success and failure callback.
package com.google.android.gms.internal.ads;

public interface zzgbo {
    void e(Object result);

    void q(Throwable error);
}
