/*
 * Keeps MainActivity.interstitialAd in step with the latest interstitial load: a loaded ad is
 * stored there and a failure sets it to null, which is why every place that shows the ad checks
 * the field for null first.
 */
package app.ui;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import dev.pribevia.NetCombiner.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAdCallback extends InterstitialAdLoadCallback {
    public final MainActivity activity;

    public InterstitialAdCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // AdLoadCallback.onAdFailedToLoad
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // This also clears any ad stored earlier, so a failed reload leaves nothing to show.
        this.activity.interstitialAd = null;
    }

    @Override // AdLoadCallback.onAdLoaded
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        this.activity.interstitialAd = interstitialAd;
    }
}
