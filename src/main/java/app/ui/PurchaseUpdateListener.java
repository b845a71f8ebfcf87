/*
 * Receives Google Play Billing callbacks for the purchase screen. As a product-details listener,
 * variant 1 turns the first returned product into a billing flow. Any other variant shows each
 * product's price by launching PriceLabelUpdater on the main dispatcher, or shows a closing error
 * dialog when the query fails. As a purchases listener, it toasts, records true through
 * SharedPrefHelper and closes the screen for each completed purchase; otherwise it records false
 * and hides the progress layout.
 */
package app.ui;

import ads.loader.PurchaseBinding;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import dev.pribevia.NetCombiner.PurchaseActivity;
import dev.pribevia.NetCombiner.util.SharedPrefHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import coroutines.CoroutineScopes;
import coroutines.Coroutines;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.Dispatchers;

public final class PurchaseUpdateListener implements PurchasesUpdatedListener, ProductDetailsResponseListener {
    public final int variant;
    public final PurchaseActivity activity;

    public PurchaseUpdateListener(PurchaseActivity purchaseActivity, int variant) {
        this.variant = variant;
        this.activity = purchaseActivity;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List productDetailsList) {
        PurchaseActivity purchaseActivity = this.activity;
        switch (this.variant) {
            case 1: {
                // launch the billing flow for the queried product
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // A non-OK response or an empty list ends the callback with no message,
                    // leaving the progress layout as the buy click left it. Only the first product
                    // is used, because the buy click queries exactly one product id.
                    ProductDetails productDetails =
                            (ProductDetails) CollectionsKt.firstOrNull(productDetailsList);
                    if (productDetails != null) {
                        try {
                            List offers = productDetails.getSubscriptionOfferDetails();
                            ProductDetails.SubscriptionOfferDetails offer;
                            String offerToken;
                            // Uses the first offer only. An empty offer list makes get(0) throw,
                            // which the catch turns into a toast; a null list, null offer or null
                            // token becomes an empty string and is rejected just below.
                            if (offers == null || (offer = (ProductDetails.SubscriptionOfferDetails) offers.get(0)) == null
                                    || (offerToken = offer.getOfferToken()) == null) {
                                offerToken = "";
                            }
                            // This rejection is caught below and shown as the same toast.
                            if (TextUtils.isEmpty(offerToken)) {
                                throw new IllegalArgumentException("offerToken can not be empty");
                            }
                            List productParamsList = CollectionsKt.listOf(BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productDetails).setOfferToken(offerToken).build());
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                    .setProductDetailsParamsList(productParamsList).build();
                            BillingClient billingClient = purchaseActivity.billingClient;
                            if (billingClient == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                                throw null;
                            }
                            // The purchase outcome is reported to the billing client's
                            // purchases-updated listener rather than returned here.
                            billingClient.launchBillingFlow(purchaseActivity, flowParams);
                        } catch (Exception e) {
                            // Any failure while building or launching the flow, including an unset
                            // billing client, ends in this short toast instead of a crash.
                            Toast.makeText(purchaseActivity, "something went wrong..", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
            }
            default: {
                // show the prices of the queried products
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    // An OK answer with no products does nothing: no labels and no dialog.
                    if (!productDetailsList.isEmpty()) {
                        // Launched once per answer, before the per-product loop, on a new
                        // main-dispatcher scope.
                        Coroutines.launch(CoroutineScopes.INSTANCE.create(Dispatchers.getMain()), null, new StartupCoroutine(purchaseActivity, null, 1), 3);
                        for (Object item : productDetailsList) {
                            ProductDetails productDetails = (ProductDetails) item;
                            String productId = productDetails.getProductId();
                            // Locale.ROOT keeps the lowercasing independent of the device
                            // language.
                            String lowerCaseId = productId.toLowerCase(Locale.ROOT);
                            // The plan is chosen from the id text. E.g. an id of "sub_3Months"
                            // lowercases to "sub_3months", contains "3months" and fills the 90-day
                            // label; any other id fills the 30-day label.
                            boolean isQuarterly = StringsKt.contains(lowerCaseId, "3months", false);
                            List offers = productDetails.getSubscriptionOfferDetails();
                            ProductDetails.SubscriptionOfferDetails offerDetails;
                            ProductDetails.PricingPhases pricingPhases;
                            List phases;
                            ProductDetails.PricingPhase pricingPhase;
                            // Walks to the first offer, then its pricing phases, then the first
                            // phase; any null or empty step leaves pricingPhase null.
                            if (offers != null
                                    && (offerDetails = (ProductDetails.SubscriptionOfferDetails) CollectionsKt.firstOrNull(offers)) != null
                                    && (pricingPhases = offerDetails.getPricingPhases()) != null
                                    && (phases = pricingPhases.getPricingPhaseList()) != null) {
                                pricingPhase = (ProductDetails.PricingPhase) CollectionsKt.firstOrNull(phases);
                            } else {
                                pricingPhase = null;
                            }
                            String price;
                            // A missing price shows "N/A" in the label instead of leaving it
                            // blank.
                            if (pricingPhase == null || (price = pricingPhase.getFormattedPrice()) == null) {
                                price = "N/A";
                            }
                            // Each product gets its own coroutine on a new main-dispatcher scope,
                            // because the labels are views.
                            Coroutines.launch(CoroutineScopes.INSTANCE.create(Dispatchers.getMain()), null, new PriceLabelUpdater(isQuarterly, purchaseActivity, price, null), 3);
                        }
                    }
                } else {
                    // A failed query shows a dialog whose only button closes the whole purchase
                    // screen through CloseDialogListener.
                    AlertDialog.Builder builder = new AlertDialog.Builder(purchaseActivity);
                    builder.setTitle("Failed to Retrieve.");
                    builder.setMessage("Failed to Retrieve products. It might be cause of your region or lack of internet.");
                    CloseDialogListener onClickListener = new CloseDialogListener(purchaseActivity);
                    builder.setPositiveButton("ok", onClickListener);
                    builder.create().show();
                }
                return;
            }
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        int responseCode = billingResult.getResponseCode();
        PurchaseActivity purchaseActivity = this.activity;
        // An OK response with a null list, and every non-OK code such as a user cancel, go to the
        // branch after the loop.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                // a stored state of 4 marks a pending purchase
                int purchaseState = purchase.getPurchaseState();
                // Only PURCHASED counts; any other state records false and keeps the screen open.
                if (purchaseState == Purchase.PurchaseState.PURCHASED) {
                    Toast.makeText(purchaseActivity, "Purchase successful!", Toast.LENGTH_LONG).show();
                    SharedPrefHelper.INSTANCE.savePurchaseStatus(purchaseActivity, true);
                    PurchaseBinding binding = purchaseActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.progressLayout.setVisibility(View.GONE);
                    // Finishing inside the loop does not stop it, so later purchases in the same
                    // list are still handled.
                    purchaseActivity.finish();
                    continue;
                }
                SharedPrefHelper.INSTANCE.savePurchaseStatus(purchaseActivity, false);
                PurchaseBinding binding = purchaseActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.progressLayout.setVisibility(View.GONE);
            }
            return;
        }
        // Failure path: hide the progress layout, then record false.
        PurchaseBinding binding = purchaseActivity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.progressLayout.setVisibility(View.GONE);
        SharedPrefHelper.INSTANCE.savePurchaseStatus(purchaseActivity, false);
    }
}
