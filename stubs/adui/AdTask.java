// Stand-in for an obfuscated Mobile Ads SDK internal (play-services-ads not served here): a task the
// SDK runs on its executor; with no SDK here it does nothing.
package adui;

import android.content.Context;

import query.QueryCallback;
import request.RequestConfig;

public final class AdTask implements Runnable {
    public AdTask(Context context, RequestConfig config, QueryCallback callback, int kind) {
    }

    @Override
    public void run() {
    }
}
