// Stand-in for an obfuscated Mobile Ads SDK internal (play-services-ads not served here): a binder
// proxy, its remote binder and interface descriptor.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public class l5 {
    public IBinder t;
    public String u;
}
