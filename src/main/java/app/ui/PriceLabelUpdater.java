/*
 * Writes one subscription price into the purchase screen, as a coroutine body that
 * PurchaseUpdateListener launches on the main dispatcher once per queried product. It hides the
 * progress layout and fills the 30-day or 90-day price label depending on isQuarterly, so one
 * launch per plan fills both labels.
 */
package app.ui;

import ads.loader.PurchaseBinding;

import android.view.View;
import android.widget.TextView;

import dev.pribevia.NetCombiner.PurchaseActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class PriceLabelUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * True when the lowercased product id contains 3months, as decided in PurchaseUpdateListener.
     */
    public final boolean isQuarterly;
    public final PurchaseActivity activity;
    public final String price;

    public PriceLabelUpdater(boolean isQuarterly, PurchaseActivity purchaseActivity, String price, Continuation continuation) {
        super(2, continuation);
        this.isQuarterly = isQuarterly;
        this.activity = purchaseActivity;
        this.price = price;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies all three captured values, so each launch runs on its own instance.
        return new PriceLabelUpdater(this.isQuarterly, this.activity, this.price, completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PriceLabelUpdater) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // E.g. a price of "$4.99" with isQuarterly false gives "$4.99 / 30 days" in
        // thirtyDaysPrice; with true, "/ 90 days" goes into ninetyDaysPrice instead.
        if (!this.isQuarterly) {
            PurchaseBinding binding = this.activity.binding;
            // binding is a lateinit property of the activity; reading it before it is set throws
            // UninitializedPropertyAccessException, so the throw null is never reached.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Every label update hides the progress layout, so whichever price arrives first hides
            // it.
            binding.progressLayout.setVisibility(View.GONE);
            TextView priceText = binding.thirtyDaysPrice;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.price);
            stringBuilder.append(" / 30 days");
            priceText.setText(stringBuilder.toString());
        } else {
            PurchaseBinding binding = this.activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.progressLayout.setVisibility(View.GONE);
            TextView priceText = binding.ninetyDaysPrice;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.price);
            stringBuilder.append(" / 90 days");
            priceText.setText(stringBuilder.toString());
        }
        return Unit.INSTANCE;
    }
}
