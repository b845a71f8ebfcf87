// Stand-in for an obfuscated Mobile Ads SDK internal (play-services-ads not served here): the
// SDK's on/off switches, each read with p().
package com.google.android.gms.internal.ads;

public final class F7 {
    /** Start the SDK on its background executor. */
    public static final F7 a = new F7(Boolean.FALSE);
    /** Start the SDK on its lite background executor. */
    public static final F7 b = new F7(Boolean.FALSE);
    /** Initialise the SDK's web view on its background executor. */
    public static final F7 j = new F7(Boolean.FALSE);

    private final Object value;

    public F7(Object value) {
        this.value = value;
    }

    public Object p() {
        return value;
    }
}
