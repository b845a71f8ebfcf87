/*
 * Load callback for an app-open ad that writes its outcome back into the owning AppOpenAdManager,
 * storing a loaded ad in appOpenAd.
 */
package app.ui;

import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.appopen.AppOpenAd;

import checks.Checks;

import dev.pribevia.NetCombiner.AppOpenAdManager;

/**
 * Both outcomes clear isLoading. A failure leaves owner.appOpenAd as it was.
 */
public final class InterstitialLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    /**
     * Manager whose appOpenAd and isLoading fields this callback writes.
     */
    public final AppOpenAdManager owner;

    public InterstitialLoadCallback(AppOpenAdManager appOpenAdManager) {
        this.owner = appOpenAdManager;
    }

    @Override // AdLoadCallback.onAdFailedToLoad
    public void onAdFailedToLoad(LoadAdError error) {
        this.owner.isLoading = false;
    }

    @Override // AdLoadCallback.onAdLoaded
    public void onAdLoaded(AppOpenAd ad) {
        Checks.checkNotNullParameter(ad, "ad");
        AppOpenAdManager appOpenAdManager = this.owner;
        // A newly loaded ad replaces any ad the manager held before.
        appOpenAdManager.appOpenAd = ad;
        // The ad is stored before the flag is cleared, so a reader that sees isLoading false after
        // a successful load also finds the new ad.
        appOpenAdManager.isLoading = false;
    }
}
