// Stand-in for an obfuscated Mobile Ads SDK internal (play-services-ads not served here): a web
// view's page-loaded callback.
package com.google.android.gms.internal.ads;

public interface zzcgb {
    void m(String url, int code, String description, boolean failed);
}
