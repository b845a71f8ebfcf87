// Stand-in for Google Play Billing's BillingClient (com.android.billingclient.api). There is no Play
// Store here, so the client answers as an unpaid device: setup succeeds, the purchases query finds
// none, the product query fails with BILLING_UNAVAILABLE and a launched flow fails. Products, owned
// purchases and a flow's outcome exist only when a test's own call puts them in TestStore. Answers
// arrive on the main thread, as the store's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BillingClient {
    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        BillingResult ok = result(BillingResponseCode.OK, "");
        mainHandler.post(() -> stateListener.onBillingSetupFinished(ok));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        BillingResult answer;
        List<ProductDetails> found = new ArrayList<>();
        if (!ready) {
            answer = result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
        } else if (TestStore.products.isEmpty()) {
            answer = result(BillingResponseCode.BILLING_UNAVAILABLE, "Billing service unavailable on device.");
        } else {
            for (QueryProductDetailsParams.Product wanted : params.getProductList()) {
                for (ProductDetails details : TestStore.products) {
                    if (details.getProductId().equals(wanted.getProductId())
                            && details.getProductType().equals(wanted.getProductType())) {
                        found.add(details);
                    }
                }
            }
            answer = result(BillingResponseCode.OK, "");
        }
        BillingResult reply = answer;
        mainHandler.post(() -> responseListener.onProductDetailsResponse(reply, found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        BillingResult answer = ready
                ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
        List<Purchase> owned = ready ? new ArrayList<>(TestStore.owned) : new ArrayList<>();
        mainHandler.post(() -> responseListener.onQueryPurchasesResponse(answer, owned));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult answer;
        List<Purchase> purchases = null;
        if (!ready) {
            answer = result(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.");
        } else if (TestStore.flowResponseCode == null) {
            answer = result(BillingResponseCode.BILLING_UNAVAILABLE, "Billing service unavailable on device.");
        } else {
            answer = result(TestStore.flowResponseCode, "");
            if (TestStore.flowResponseCode == BillingResponseCode.OK) {
                purchases = new ArrayList<>(TestStore.flowPurchases);
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        TestStore.owned.add(purchase);
                    }
                }
            }
        }
        BillingResult reply = answer;
        List<Purchase> delivered = purchases;
        mainHandler.post(() -> listener.onPurchasesUpdated(reply, delivered));
        return answer;
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            return new BillingClient(context, listener);
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;

        private BillingResponseCode() {
        }
    }

    /**
     * Test hook, set only by a test's own calls: the products the store offers, the purchases it
     * already holds, and what the next launched purchase flow answers. Empty by default.
     */
    public static final class TestStore {
        static final List<ProductDetails> products = new ArrayList<>();
        static final List<Purchase> owned = new ArrayList<>();
        static final List<Purchase> flowPurchases = new ArrayList<>();
        static Integer flowResponseCode;

        private TestStore() {
        }

        public static void offer(ProductDetails... details) {
            products.addAll(Arrays.asList(details));
        }

        public static void own(Purchase... purchases) {
            owned.addAll(Arrays.asList(purchases));
        }

        /** A launched flow answers responseCode with these purchases (an OK completed one is then owned). */
        public static void purchaseOutcome(int responseCode, Purchase... purchases) {
            flowResponseCode = responseCode;
            flowPurchases.clear();
            flowPurchases.addAll(Arrays.asList(purchases));
        }

        public static void reset() {
            products.clear();
            owned.clear();
            flowPurchases.clear();
            flowResponseCode = null;
        }
    }
}
