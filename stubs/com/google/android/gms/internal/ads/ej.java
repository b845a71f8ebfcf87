// Stand-in for an obfuscated Mobile Ads SDK internal (play-services-ads not served here): the
// logger SDK events go to.
package com.google.android.gms.internal.ads;

public final class ej {
}
