// Stand-in for an obfuscated Mobile Ads SDK internal (play-services-ads not served here): hands a
// request to a worker and reports the outcome.
package com.google.android.gms.ads.internal.util.client;

public interface zze {
    m_2 t(String input);
}
