// Stand-in for the Google Mobile Ads SDK's InitializationStatus (play-services-ads not served here).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
