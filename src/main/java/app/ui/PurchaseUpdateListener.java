package app.ui;

import ads.loader.PurchaseBinding;

import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import dev.pribevia.NetCombiner.PurchaseActivity;
import dev.pribevia.NetCombiner.util.SharedPrefHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PurchaseUpdateListener implements PurchasesUpdatedListener, ProductDetailsResponseListener {
    public final int variant;
    public final PurchaseActivity activity;

    public PurchaseUpdateListener(PurchaseActivity purchaseActivity, int variant) {
        this.variant = variant;
        this.activity = purchaseActivity;
    }

    @Override
    public void a(com.android.billingclient.api.e_2 billingResult, ArrayList productDetailsList) {
        PurchaseActivity purchaseActivity = this.activity;
        switch (this.variant) {
            case 1: {
                // launch the billing flow for the queried product
                if (billingResult.a == 0) {
                    com.android.billingclient.api.i_2 productDetails =
                            (com.android.billingclient.api.i_2) kotlin.collections.i_2.i(productDetailsList);
                    if (productDetails != null) {
                        try {
                            com.android.billingclient.api.z flowParamsBuilder = new com.android.billingclient.api.z();
                            com.android.billingclient.api.c updateParams = new com.android.billingclient.api.c(0);
                            updateParams.t = true;
                            flowParamsBuilder.c = updateParams;
                            com.android.billingclient.api.z productParamsBuilder = new com.android.billingclient.api.z();
                            productParamsBuilder.b = productDetails;
                            if (productDetails.a() != null) {
                                String oneTimeOfferToken = productDetails.a().a;
                                if (oneTimeOfferToken != null) {
                                    productParamsBuilder.c = oneTimeOfferToken;
                                }
                            }
                            List offers = productDetails.h;
                            com.android.billingclient.api.h_2 offer;
                            String offerToken;
                            if (offers == null || (offer = (com.android.billingclient.api.h_2) offers.get(0)) == null
                                    || (offerToken = offer.a) == null) {
                                offerToken = "";
                            }
                            if (TextUtils.isEmpty(offerToken)) {
                                throw new IllegalArgumentException("offerToken can not be empty");
                            }
                            productParamsBuilder.c = offerToken;
                            com.android.billingclient.api.i_2 requiredDetails =
                                    (com.android.billingclient.api.i_2) productParamsBuilder.b;
                            if (requiredDetails == null) {
                                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                            }
                            List productParamsList = j1.a_2.e(new com.android.billingclient.api.b(productParamsBuilder));
                            flowParamsBuilder.b = new ArrayList<>(productParamsList);
                            Y.a_2 flowParams = flowParamsBuilder.c();
                            com.android.billingclient.api.a_2 billingClient = purchaseActivity.billingClient;
                            if (billingClient == null) {
                                s2.c.g("billingClient");
                                throw null;
                            }
                            billingClient.b(purchaseActivity, flowParams);
                        } catch (Exception e) {
                            Toast.makeText(purchaseActivity, "something went wrong..", 0).show();
                        }
                    }
                }
                return;
            }
            default: {
                // show the prices of the queried products
                if (billingResult.a == 0) {
                    if (!productDetailsList.isEmpty()) {
                        x2.v_2.c(x2.u_2.a(B2.n_2.a), null, new StartupCoroutine(purchaseActivity, null, 1), 3);
                        for (Object item : productDetailsList) {
                            com.android.billingclient.api.i_2 productDetails = (com.android.billingclient.api.i_2) item;
                            String productId = productDetails.c;
                            String lowerCase = productId.toLowerCase(Locale.ROOT);
                            boolean isQuarterly = kotlin.text.i_2.l(lowerCase, "3months", false);
                            ArrayList offers = productDetails.h;
                            com.android.billingclient.api.h_2 offerDetails;
                            C.l_2 pricingPhases;
                            ArrayList phases;
                            com.android.billingclient.api.g pricingPhase;
                            if (offers != null
                                    && (offerDetails = (com.android.billingclient.api.h_2) kotlin.collections.i_2.i(offers)) != null
                                    && (pricingPhases = offerDetails.b) != null
                                    && (phases = (ArrayList) pricingPhases.t) != null) {
                                pricingPhase = (com.android.billingclient.api.g) kotlin.collections.i_2.i(phases);
                            } else {
                                pricingPhase = null;
                            }
                            String price;
                            if (pricingPhase == null || (price = pricingPhase.a) == null) {
                                price = "N/A";
                            }
                            x2.v_2.c(x2.u_2.a(B2.n_2.a), null, new PriceLabelUpdater(isQuarterly, purchaseActivity, price, null), 3);
                        }
                    }
                } else {
                    com.android.billingclient.api.q_2 builder = new com.android.billingclient.api.q_2(purchaseActivity);
                    androidx.appcompat.app.b alertParams = (androidx.appcompat.app.b) builder.b;
                    alertParams.d = "Failed to Retrieve.";
                    alertParams.f = "Failed to Retrieve products. It might be cause of your region or lack of internet.";
                    CloseDialogListener onClickListener = new CloseDialogListener(purchaseActivity);
                    alertParams.g = "ok";
                    alertParams.h = onClickListener;
                    builder.c().show();
                }
                return;
            }
        }
    }

    @Override
    public void b(com.android.billingclient.api.e_2 billingResult, List purchases) {
        int responseCode = billingResult.a;
        PurchaseActivity purchaseActivity = this.activity;
        if (responseCode == 0 && purchases != null) {
            for (Purchase purchase : (List<Purchase>) purchases) {
                // a stored state of 4 marks a pending purchase
                int purchaseState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
                if (purchaseState == 1) {
                    Toast.makeText(purchaseActivity, "Purchase successful!", 1).show();
                    SharedPrefHelper.INSTANCE.savePurchaseStatus(purchaseActivity, true);
                    PurchaseBinding binding = purchaseActivity.binding;
                    if (binding == null) {
                        s2.c.g("binding");
                        throw null;
                    }
                    ((RelativeLayout) binding.progressLayout).setVisibility(8);
                    purchaseActivity.finish();
                    continue;
                }
                SharedPrefHelper.INSTANCE.savePurchaseStatus(purchaseActivity, false);
                PurchaseBinding binding = purchaseActivity.binding;
                if (binding == null) {
                    s2.c.g("binding");
                    throw null;
                }
                ((RelativeLayout) binding.progressLayout).setVisibility(8);
            }
            return;
        }
        PurchaseBinding binding = purchaseActivity.binding;
        if (binding == null) {
            s2.c.g("binding");
            throw null;
        }
        ((RelativeLayout) binding.progressLayout).setVisibility(8);
        SharedPrefHelper.INSTANCE.savePurchaseStatus(purchaseActivity, false);
    }
}
