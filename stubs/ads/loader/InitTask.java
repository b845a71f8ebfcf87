// Stand-in for an obfuscated Mobile Ads SDK internal (play-services-ads not served here): runs
// the SDK start-up on one of its executors.
package ads.loader;

import android.content.Context;

public final class InitTask implements Runnable {
    private final AdsInitManager manager;
    private final Context context;
    private final int kind;

    public InitTask(AdsInitManager manager, Context context, int kind) {
        this.manager = manager;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.initialize(context);
    }
}
