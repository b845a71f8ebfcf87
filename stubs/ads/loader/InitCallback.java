// Stand-in for an obfuscated Mobile Ads SDK internal (play-services-ads not served here): the
// callback through which the SDK's service reports that start-up finished.
package ads.loader;

import com.google.android.gms.ads.initialization.InitializationStatus;

public final class InitCallback {
    private final int kind;
    private final AdsInitManager manager;

    public InitCallback(int kind, AdsInitManager manager) {
        this.kind = kind;
        this.manager = manager;
    }

    void onInitialized(InitializationStatus status) {
        manager.finish(status);
    }
}
