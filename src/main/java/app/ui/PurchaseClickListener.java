/*
 * Handles the purchase screen's clicks, with variant choosing the action: 0 buys the selected
 * plan, 1 closes the screen, 2 selects the second plan and any other value selects the first.
 * Selecting a plan restyles both plan cards and stores 0 or 1 in the activity's selectedPlan,
 * which the buy action later reads to pick the product id. Buying shows the progress layout and
 * starts an asynchronous product query. Its answer goes to PurchaseUpdateListener variant 1, which
 * launches the billing flow.
 */
package app.ui;

import ads.loader.PurchaseBinding;

import app.version.TypedCallback;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.QueryProductDetailsParams;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import dev.pribevia.NetCombiner.PurchaseActivity;
import dev.pribevia.NetCombiner.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseClickListener implements View.OnClickListener {
    public final int variant;
    public final PurchaseActivity activity;

    public PurchaseClickListener(PurchaseActivity purchaseActivity, int variant) {
        this.variant = variant;
        this.activity = purchaseActivity;
    }

    @Override
    public final void onClick(View view) {
        PurchaseActivity purchaseActivity = this.activity;
        switch (this.variant) {
            case 0: {
                // A selectedPlan of 0 picks the monthly product; any other value, including the 1
                // set by the second-plan click, picks the three-month product.
                String productId = purchaseActivity.selectedPlan == 0
                        ? purchaseActivity.getMonthlyProductId()
                        : purchaseActivity.getThreeMonthsProductId();
                PurchaseBinding binding = purchaseActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Shown before the query starts; onPurchasesUpdated in PurchaseUpdateListener
                // hides it again.
                binding.progressLayout.setVisibility(View.VISIBLE);
                TypedCallback typedCallback = new TypedCallback(17, false);
                QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
                productBuilder.setProductId(productId);
                // subs marks the product as a subscription, which the offer-token lookup in
                // PurchaseUpdateListener relies on.
                productBuilder.setProductType("subs");
                typedCallback.setProductDetails(CollectionsKt.listOf(productBuilder.build()));
                // The query needs a product list, so an unset value stops here with
                // IllegalArgumentException before the billing client is touched.
                if (typedCallback.value == null) {
                    throw new IllegalArgumentException("Product list must be set to a non empty list.");
                }
                QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder().setProductList((List) typedCallback.value).build();
                BillingClient billingClient = purchaseActivity.billingClient;
                if (billingClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                    throw null;
                }
                // Variant 1 makes the answer launch the billing flow rather than show prices.
                billingClient.queryProductDetailsAsync(queryParams, new PurchaseUpdateListener(purchaseActivity, 1));
                return;
            }
            case 1: {
                // Closes the screen with no purchase and no change to the stored status.
                purchaseActivity.finish();
                return;
            }
            case 2: {
                // highlight the second plan
                PurchaseBinding binding = purchaseActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Both plans are restyled on each click, so repeated clicks always leave exactly
                // one plan highlighted.
                binding.secondPlanIndicator.setBackground(purchaseActivity.getDrawable(R.drawable.screens_indicator_on));
                binding.firstPlanIndicator.setBackground(purchaseActivity.getDrawable(R.drawable.screens_indicator_off));
                binding.secondPlanCard.setBackground(purchaseActivity.getDrawable(R.drawable.screens_card_on));
                binding.firstPlanCard.setBackground(purchaseActivity.getDrawable(R.drawable.screens_card_off));
                binding.secondPlanTitle.setTextColor(purchaseActivity.getColor(R.color.selectedAccent));
                binding.firstPlanTitle.setTextColor(purchaseActivity.getColor(R.color.unselectedTitle));
                // A value of 1 makes the buy branch choose the three-month product.
                purchaseActivity.selectedPlan = 1;
                return;
            }
            default: {
                // highlight the first plan
                PurchaseBinding binding = purchaseActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.firstPlanIndicator.setBackground(purchaseActivity.getDrawable(R.drawable.screens_indicator_on));
                binding.secondPlanIndicator.setBackground(purchaseActivity.getDrawable(R.drawable.screens_indicator_off));
                binding.firstPlanCard.setBackground(purchaseActivity.getDrawable(R.drawable.screens_card_on));
                binding.secondPlanCard.setBackground(purchaseActivity.getDrawable(R.drawable.screens_card_off));
                binding.firstPlanTitle.setTextColor(purchaseActivity.getColor(R.color.selectedAccent));
                binding.secondPlanTitle.setTextColor(purchaseActivity.getColor(R.color.unselectedTitle));
                // A value of 0 makes the buy branch choose the monthly product.
                purchaseActivity.selectedPlan = 0;
                return;
            }
        }
    }
}
