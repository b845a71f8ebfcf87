// Stand-in for the Mobile Ads SDK's CustomEventBannerListener (play-services-ads not served here):
// nothing here calls its members.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventBannerListener {
}
