package app.ui;

import adload.LoadCallback;

import aderror.LoadError;

import checks.Checks;

import com.google.android.gms.internal.ads.H5;

import dev.pribevia.NetCombiner.AppOpenAdManager;

/**
 * Both outcomes clear isLoading. A failure leaves owner.ad as it was.
 */
public final class InterstitialLoadCallback extends LoadCallback {
    public final AppOpenAdManager owner;

    public InterstitialLoadCallback(AppOpenAdManager appOpenAdManager) {
        this.owner = appOpenAdManager;
    }

    @Override // adload.LoadCallback
    public void onFailedToLoad(LoadError error) {
        this.owner.isLoading = false;
    }

    @Override // adload.LoadCallback
    public void onLoaded(Object obj) {
        H5 ad = (H5) obj;
        Checks.checkNotNullParameter(ad, "ad");
        AppOpenAdManager appOpenAdManager = this.owner;
        // The ad is stored before isLoading is cleared.
        appOpenAdManager.ad = ad;
        appOpenAdManager.isLoading = false;
    }
}
