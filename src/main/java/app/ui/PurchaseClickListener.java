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
    public final void onClick(View it) {
        PurchaseActivity purchaseActivity = this.activity;
        switch (this.variant) {
            case 0: {
                String productId = purchaseActivity.selectedPlan == 0
                        ? purchaseActivity.getMonthlyProductId()
                        : purchaseActivity.getThreeMonthsProductId();
                PurchaseBinding binding = purchaseActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((RelativeLayout) binding.progressLayout).setVisibility(0);
                TypedCallback typedCallback = new TypedCallback(17, false);
                QueryProductDetailsParams.Product.Builder product = QueryProductDetailsParams.Product.newBuilder();
                product.setProductId(productId);
                product.setProductType("subs");
                typedCallback.setProductDetails(CollectionsKt.listOf(product.build()));
                if (typedCallback.value == null) {
                    throw new IllegalArgumentException("Product list must be set to a non empty list.");
                }
                QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder().setProductList((List) typedCallback.value).build();
                BillingClient billingClient = purchaseActivity.billingClient;
                if (billingClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                    throw null;
                }
                billingClient.queryProductDetailsAsync(queryParams, new PurchaseUpdateListener(purchaseActivity, 1));
                return;
            }
            case 1: {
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
                ((View) binding.secondPlanIndicator).setBackground(purchaseActivity.getDrawable(2131165453));
                ((View) binding.firstPlanIndicator).setBackground(purchaseActivity.getDrawable(2131165454));
                ((ConstraintLayout) binding.secondPlanCard).setBackground(purchaseActivity.getDrawable(2131165459));
                ((ConstraintLayout) binding.firstPlanCard).setBackground(purchaseActivity.getDrawable(2131165460));
                ((TextView) binding.secondPlanTitle).setTextColor(purchaseActivity.getColor(2131034147));
                ((TextView) binding.firstPlanTitle).setTextColor(purchaseActivity.getColor(2131034915));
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
                ((View) binding.firstPlanIndicator).setBackground(purchaseActivity.getDrawable(2131165453));
                ((View) binding.secondPlanIndicator).setBackground(purchaseActivity.getDrawable(2131165454));
                ((ConstraintLayout) binding.firstPlanCard).setBackground(purchaseActivity.getDrawable(2131165459));
                ((ConstraintLayout) binding.secondPlanCard).setBackground(purchaseActivity.getDrawable(2131165460));
                ((TextView) binding.firstPlanTitle).setTextColor(purchaseActivity.getColor(2131034147));
                ((TextView) binding.secondPlanTitle).setTextColor(purchaseActivity.getColor(2131034915));
                purchaseActivity.selectedPlan = 0;
                return;
            }
        }
    }
}
