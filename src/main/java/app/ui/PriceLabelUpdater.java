package app.ui;

import ads.loader.PurchaseBinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import dev.pribevia.NetCombiner.PurchaseActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class PriceLabelUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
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
    public final Continuation create(Object obj, Continuation completion) {
        return new PriceLabelUpdater(this.isQuarterly, this.activity, this.price, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PriceLabelUpdater) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (!this.isQuarterly) {
            PurchaseBinding binding = this.activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((RelativeLayout) binding.progressLayout).setVisibility(8);
            TextView textView = (TextView) binding.thirtyDaysPrice;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.price);
            stringBuilder.append(" / 30 days");
            textView.setText(stringBuilder.toString());
        } else {
            PurchaseBinding binding = this.activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((RelativeLayout) binding.progressLayout).setVisibility(8);
            TextView textView2 = (TextView) binding.ninetyDaysPrice;
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append(this.price);
            stringBuilder2.append(" / 90 days");
            textView2.setText(stringBuilder2.toString());
        }
        return Unit.INSTANCE;
    }
}
