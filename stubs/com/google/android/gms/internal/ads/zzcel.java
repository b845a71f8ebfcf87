// Stand-in for an obfuscated Mobile Ads SDK internal (play-services-ads not served here): an ad's
// web view.
package com.google.android.gms.internal.ads;

public class zzcel {
    public void a0() {
    }
}
