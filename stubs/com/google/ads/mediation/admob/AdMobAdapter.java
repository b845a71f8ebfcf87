// Stand-in for the Mobile Ads SDK's AdMob mediation adapter (play-services-ads not served here):
// the code uses only its class name as the key of its extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
