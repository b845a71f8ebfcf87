// Stand-in for the Google Mobile Ads SDK's InterstitialAd (play-services-ads not served here).
// Nothing is ever served: every load ends in a no-fill error, so no instance is ever made.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        // Ignores all but the callback; the SDK fetches an ad with them.
        InterstitialAdLoadCallback.answerNoFill(loadCallback);
    }

    public abstract void show(Activity activity);
}
