// Stand-in for the Google Mobile Ads SDK's LoadAdError (play-services-ads not served here).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The SDK's code for a request that got no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    /**
     * The SDK's LoadAdError constructor also takes a cause and response info.
     */
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The only outcome of a load here: nothing is served. */
    static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
