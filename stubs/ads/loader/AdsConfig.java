// Stand-in for an obfuscated Mobile Ads SDK internal (play-services-ads not served here): the
// SDK's configuration singleton; flags answers each flag with its value (here its default).
package ads.loader;

import com.google.android.gms.internal.ads.c7;

public final class AdsConfig {
    public static final AdsConfig instance = new AdsConfig();

    public final Flags flags = new Flags();

    public static final class Flags {
        public Object a(c7 flag) {
            return flag.defaultValue;
        }
    }
}
