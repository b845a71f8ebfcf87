/*
 * Both ways an ad can end, dismissed or failed to show, run one shared reset, so the manager never
 * stays marked as showing after either.
 */
package dev.pribevia.NetCombiner

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Follows one shown app open ad: once it is dismissed or fails to show, the ad is dropped, the
 * manager may show another, and the next ad starts loading.
 */
class AppOpenAdContentCallback(
    private val manager: AppOpenAdManager,
    private val listener: BaseApplication.OnShowAdCompleteListener,
    private val activity: Activity
) : FullScreenContentCallback() {

    override fun onAdDismissedFullScreenContent() {
        finish()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        finish()
    }

    private fun finish() {
        manager.appOpenAd = null
        manager.isShowingAd = false
        // The ad must be cleared before this call: loadAd returns early while an ad is still held,
        // so with the lines reversed nothing would load.
        manager.loadAd(activity)
    }
}
