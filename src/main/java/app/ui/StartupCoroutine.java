/*
 * Suspend block with two jobs picked by kind: 0 starts ads SDK initialization for the
 * BaseApplication held in context, and any other kind hides the progress layout of the
 * PurchaseActivity held in context. create copies kind and context into a fresh instance bound to
 * the given continuation, and invoke builds that instance and runs invokeSuspend at once. Neither
 * body suspends, so each call finishes and returns Unit.INSTANCE on its first run. The context
 * must really be the type its kind expects, or the cast throws ClassCastException.
 */
package app.ui;

import ads.loader.AdsConfig;
import ads.loader.AdsInitManager;
import ads.loader.InitCallback;
import ads.loader.InitTask;
import ads.loader.PurchaseBinding;

import android.content.ContextWrapper;
import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.ads.internal.util.client.c;
import com.google.android.gms.ads.internal.util.client.k_2;
import com.google.android.gms.internal.ads.F7;
import com.google.android.gms.internal.ads.L9;
import com.google.android.gms.internal.ads.g7;

import dev.pribevia.NetCombiner.BaseApplication;
import dev.pribevia.NetCombiner.PurchaseActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class StartupCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final ContextWrapper context;

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.kind) {
            case 0:
                return new StartupCoroutine(this.context, completion, 0);
            default:
                return new StartupCoroutine(this.context, completion, 1);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        int kind = this.kind;
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        switch (kind) {
            case 0:
                return ((StartupCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((StartupCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0:
                // Rethrows if the coroutine was resumed with a failure, before any work starts.
                ResultKt.throwOnFailure(result);
                BaseApplication baseApplication = (BaseApplication) this.context;
                AdInitListener listener = new AdInitListener();
                AdsInitManager manager = AdsInitManager.getInstance();
                // Under manager.lock only one caller can move the manager from idle to
                // initializing. A second caller while initializing just queues its listener. A
                // caller after initialization triggers notifyListeners without adding its own
                // listener. break startInit skips the rest of the setup in both of those cases.
                startInit:
                {
                    synchronized (manager.lock) {
                        if (manager.initializing) {
                            // initialization already running: the listener is told when it ends
                            manager.listeners.add(listener);
                            break startInit;
                        }
                        if (manager.initialized) {
                            manager.notifyListeners();
                            break startInit;
                        }
                        // Only the caller that gets here runs the setup, and it does so under
                        // initLock rather than lock, so other callers can still register listeners
                        // meanwhile.
                        manager.initializing = true;
                        manager.listeners.add(listener);
                    }
                    synchronized (manager.initLock) {
                        try {
                            manager.configure(baseApplication);
                            manager.service.setInitCallback(new InitCallback(0, manager));
                            manager.service.setAdapterFactory(new L9());
                            manager.settings.getClass();
                            manager.settings.getClass();
                        } catch (RemoteException e) {
                            k_2.j("MobileAdsSettingManager initialization failed", e);
                        }
                        g7.a(baseApplication);
                        // There are three ways to run the actual init. InitTask variant 0 goes to
                        // c.a.execute when the first pair of checks holds, and variant 1 goes to
                        // c.b.execute when the second pair holds. Otherwise manager.initialize
                        // runs on this thread while initLock is still held.
                        if (((Boolean) F7.a.p()).booleanValue() && ((Boolean) AdsConfig.instance.flags.a(g7.Wa)).booleanValue()) {
                            k_2.d("Initializing on bg thread");
                            c.a.execute(new InitTask(manager, baseApplication, 0));
                        } else if (((Boolean) F7.b.p()).booleanValue() && ((Boolean) AdsConfig.instance.flags.a(g7.Wa)).booleanValue()) {
                            c.b.execute(new InitTask(manager, baseApplication, 1));
                        } else {
                            k_2.d("Initializing on calling thread");
                            manager.initialize(baseApplication);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(result);
                PurchaseActivity purchaseActivity = (PurchaseActivity) this.context;
                // A null binding throws UninitializedPropertyAccessException; the progress layout
                // is hidden only when the binding exists.
                PurchaseBinding purchaseBinding = purchaseActivity.binding;
                if (purchaseBinding != null) {
                    purchaseBinding.progressLayout.setVisibility(View.GONE);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
        }
    }

    public StartupCoroutine(ContextWrapper context, Continuation continuation, int kind) {
        // Arity 2 matches Function2, whose arguments are the scope and the continuation.
        super(2, continuation);
        this.kind = kind;
        this.context = context;
    }
}
