// Stand-in for an obfuscated Google Play Billing internal (billing not served here): its logging and
// reading a BillingResult from a result intent.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingResult;

public final class j0 {
    /** The response code in the intent's extras, or 6 (ERROR) when there is none. */
    public static BillingResult b(Intent intent, String tag) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) {
            e(tag, "Got null intent!");
            return BillingResult.newBuilder().setResponseCode(6).setDebugMessage("An internal error occurred.").build();
        }
        Object code = extras.get("RESPONSE_CODE");
        int responseCode = code instanceof Integer ? (Integer) code : 6;
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(String.valueOf(extras.getString("DEBUG_MESSAGE"))).build();
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }
}
