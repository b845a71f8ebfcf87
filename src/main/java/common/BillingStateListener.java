/*
 * Links the main screen's billing setup to a subscription query. After an OK setup it sends a SUBS
 * purchases query to the activity's billingClient, with a MainActivityCallbacks of kind 3 as the
 * receiver.
 */
package common;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryPurchasesParams;

import app.ui.MainActivityCallbacks;

import dev.pribevia.NetCombiner.MainActivity;

/**
 * Kind 14: once the main screen's billing client is connected, asks for the subscriptions it owns;
 * MainActivityCallbacks saves the purchase status from the answer.
 */
public final class BillingStateListener implements BillingClientStateListener {
    public final int kind;
    public final MainActivity activity;

    public BillingStateListener(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Any other response code ends here with no query, so the saved purchase status stays
        // unchanged.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build();
        this.activity.billingClient.queryPurchasesAsync(params, new MainActivityCallbacks(this.activity, 3));
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Nothing is retried: the status saved by the last answer stays.
    }
}
