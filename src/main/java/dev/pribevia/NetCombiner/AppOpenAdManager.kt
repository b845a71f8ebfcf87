/*
 * The three fields are public so the callbacks can reset them. AppOpenAdContentCallback clears
 * appOpenAd and isShowingAd when a shown ad ends, which lets the next loadAd go through.
 */
package dev.pribevia.NetCombiner

import android.app.Application
import android.content.Context
import app.ui.InterstitialLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

/**
 * Holds at most one app open ad for BaseApplication, which shows it when the app comes to the
 * foreground. A load starts only when no ad is held and none is loading.
 */
class AppOpenAdManager(@JvmField val application: Application) {
    @JvmField
    var appOpenAd: AppOpenAd? = null

    @JvmField
    var isLoading = false

    @JvmField
    var isShowingAd = false

    fun loadAd(context: Context) {
        if (isLoading || appOpenAd != null) {
            return
        }
        // Set before the request, so a second call made before this load reports back returns at
        // the check above.
        isLoading = true
        // The ad unit is left empty, as for the main screen's interstitial.
        AppOpenAd.load(context, "", AdRequest.Builder().build(), InterstitialLoadCallback(this))
    }
}
