/*
 * Starts the purchase screen's product lookup once billing setup ends. It builds one query that
 * holds both subscription ids, the monthly one first and then the three-month one, and sends it
 * with a PurchaseUpdateListener of kind 0 to the activity's billing client. The activity's
 * billingClient and product ids must be ready before setup finishes.
 */
package app.ui;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;

import dev.pribevia.NetCombiner.PurchaseActivity;

import java.util.Arrays;

/**
 * Once the purchase screen's billing client is set up, asks the store for both plans; the answer
 * goes to PurchaseUpdateListener 0, which shows the prices or the failure dialog.
 */
public final class PurchaseSetupListener implements BillingClientStateListener {
    public final PurchaseActivity activity;

    public PurchaseSetupListener(PurchaseActivity purchaseActivity) {
        this.activity = purchaseActivity;
    }

    /**
     * Every setup result leads to the same query, because the response code is not read here.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        PurchaseActivity purchaseActivity = this.activity;
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                .setProductList(Arrays.asList(
                        product(purchaseActivity.getMonthlyProductId()),
                        product(purchaseActivity.getThreeMonthsProductId())))
                .build();
        purchaseActivity.billingClient.queryProductDetailsAsync(params, new PurchaseUpdateListener(purchaseActivity, 0));
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    /**
     * Wraps one id as a subscription (SUBS) product for the query.
     */
    private static QueryProductDetailsParams.Product product(String productId) {
        return QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(BillingClient.ProductType.SUBS)
                .build();
    }
}
