// Stand-in for an obfuscated Mobile Ads SDK internal (play-services-ads not served here): the
// mediation adapter factory handed to the SDK at start-up. No adapters exist here.
package com.google.android.gms.internal.ads;

public final class L9 {
}
