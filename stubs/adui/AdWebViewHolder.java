// Stand-in for an obfuscated Mobile Ads SDK internal (play-services-ads not served here): holds an
// ad's web view, if any.
package adui;

import com.google.android.gms.internal.ads.zzcel;

public final class AdWebViewHolder {
    public zzcel webView;
}
