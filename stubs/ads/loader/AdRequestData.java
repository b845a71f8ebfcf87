// Stand-in for an obfuscated Mobile Ads SDK internal (play-services-ads not served here): the data
// an ad request is built from.
package ads.loader;

import android.os.Bundle;

import java.util.HashSet;

public final class AdRequestData {
    public final HashSet<String> testDevices = new HashSet<>();
    public final Bundle networkExtras = new Bundle();
}
