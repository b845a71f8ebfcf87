// Stand-in for an obfuscated Mobile Ads SDK internal (play-services-ads not served here): a signal
// query for one request; with no SDK here it answers nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

import query.QueryCallback;

public final class Oa {
    public Oa(int kind, Context context, Object data) {
    }

    public void i(QueryCallback callback) {
    }
}
