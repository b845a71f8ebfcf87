// Stand-in for Google Play Billing's PurchasesUpdatedListener (com.android.billingclient.api): told the
// outcome of a launched billing flow; purchases is null when there are none.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
