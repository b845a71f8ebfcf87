// Stand-in for an obfuscated Mobile Ads SDK internal (play-services-ads not served here): the SDK's
// settings singleton; flags answers each flag with its value (here its default).
package ads.loader;

import com.google.android.gms.internal.ads.c7;

public final class AdSettings {
    public static final AdSettings instance = new AdSettings();

    public final Flags flags = new Flags();

    public static final class Flags {
        public Object get(c7 flag) {
            return flag.defaultValue;
        }
    }
}
