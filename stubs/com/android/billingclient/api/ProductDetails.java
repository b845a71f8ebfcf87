// Stand-in for Google Play Billing's ProductDetails (com.android.billingclient.api): read from the
// store's JSON (productId, type, subscriptionOfferDetails[offerIdToken, pricingPhases[...]]). Here no
// store exists: only a test makes these and hands them to BillingClient.TestStore.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * In this stub the constructor is public, so any JSON can be turned into details; in Google Play
 * Billing it is package-private, and it also reads name, title, description and one-time purchase
 * offer details, which this stub drops.
 */
public final class ProductDetails {
    private final String json;
    private final String productId;
    private final String productType;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    public ProductDetails(String json) throws JSONException {
        this.json = json;
        JSONObject object = new JSONObject(json);
        this.productId = object.getString("productId");
        this.productType = object.getString("type");
        JSONArray offers = object.optJSONArray("subscriptionOfferDetails");
        if (offers == null) {
            this.subscriptionOfferDetails = null;
        } else {
            this.subscriptionOfferDetails = new ArrayList<>();
            for (int i = 0; i < offers.length(); i++) {
                subscriptionOfferDetails.add(new SubscriptionOfferDetails(offers.getJSONObject(i)));
            }
        }
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    /** Null for a product that is not a subscription. */
    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    @Override
    public String toString() {
        return "ProductDetails{jsonString='" + json + "'}";
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        /**
         * Base plan id, offer id and offer tags are not read here, though the public class exposes
         * them.
         */
        SubscriptionOfferDetails(JSONObject object) throws JSONException {
            this.offerToken = object.getString("offerIdToken");
            this.pricingPhases = new PricingPhases(object.getJSONArray("pricingPhases"));
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList = new ArrayList<>();

        PricingPhases(JSONArray phases) throws JSONException {
            for (int i = 0; i < phases.length(); i++) {
                pricingPhaseList.add(new PricingPhase(phases.getJSONObject(i)));
            }
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        private final String billingPeriod;

        /**
         * Billing cycle count and recurrence mode, which the public PricingPhase reads from this
         * JSON as well, are dropped here.
         */
        PricingPhase(JSONObject object) {
            this.formattedPrice = object.optString("formattedPrice");
            this.priceAmountMicros = object.optLong("priceAmountMicros");
            this.priceCurrencyCode = object.optString("priceCurrencyCode");
            this.billingPeriod = object.optString("billingPeriod");
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }
    }
}
