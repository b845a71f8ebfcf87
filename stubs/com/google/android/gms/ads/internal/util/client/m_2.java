// Stand-in for an obfuscated Mobile Ads SDK internal (play-services-ads not served here): the
// outcome of a request handed to a worker.
package com.google.android.gms.ads.internal.util.client;

public enum m_2 {
    SUCCESS
}
