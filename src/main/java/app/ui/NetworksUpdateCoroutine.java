/*
 * Refreshes MainActivity's interface list with NetworkListener's current networks, as a coroutine
 * body. create makes a fresh copy for each launch with the same activity and variant, and invoke
 * chains create and invokeSuspend so each run starts from Unit. The variant is carried through
 * create, but invokeSuspend never reads it, so all three variants do the same work.
 */
package app.ui;

import dev.pribevia.NetCombiner.MainActivity;
import dev.pribevia.NetCombiner.util.NetworkListener;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class NetworksUpdateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final int variant;
    public final MainActivity activity;

    public NetworksUpdateCoroutine(MainActivity mainActivity, Continuation completion, int variant) {
        super(2, completion);
        this.variant = variant;
        this.activity = mainActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.variant) {
            case 0:
                return new NetworksUpdateCoroutine(this.activity, completion, 0);
            case 1:
                return new NetworksUpdateCoroutine(this.activity, completion, 1);
            default:
                return new NetworksUpdateCoroutine(this.activity, completion, 2);
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((NetworksUpdateCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result holds a failure, before any UI work.
        ResultKt.throwOnFailure(result);
        NetInterfaceAdapter adapter = this.activity.adapter;
        // When the activity has no adapter, nothing is updated and the coroutine still completes
        // with Unit.
        if (adapter != null) {
            adapter.setList(this.activity, NetworkListener.INSTANCE.getNetworks());
        }
        return Unit.INSTANCE;
    }
}
