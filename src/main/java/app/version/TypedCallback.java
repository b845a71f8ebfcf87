/*
 * Bundles many unrelated callbacks behind one object whose behavior depends on value and, in two
 * methods, on type. The one-argument constructor derives value from type; the other constructors
 * take it from the caller or leave it null until setProductDetails assigns it. Groups of methods
 * share value: onSuccess, onFailure and onCanceled count down one latch, scheduleWithDelay and
 * cancel post to one Handler, the two hover methods share a hover Handler with the menu as post
 * token, and e and q update the same SignalGenerator's flag and attempt counter.
 */
package app.version;

import compat.AsyncHandlers;

import runtime.AdsRuntime;

import ads.loader.AdRequestData;
import ads.loader.AdSettings;

import adui.AdTask;
import adui.AdWebViewHolder;

import signals.InitResult;
import signals.SignalGenerator;

import clients.BaseClient;
import clients.ParcelableRequest;

import checks.NullChecks;

import inject.InstanceProvider;

import metrics.EventLogging;

import query.QueryCallback;

import runnables.DispatchRunnable;

import service.ServiceClient;
import service.ServiceProxy;

import transport.ContextFactory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Network;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.view.menu.CascadingMenuAccess;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.core.widget.NestedScrollAccess;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentAccess;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.V2RayCallbacks;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.work.RunnableScheduler;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.gms.ads.internal.util.client.k_2;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.ads.F7;
import com.google.android.gms.internal.ads.Oa;
import com.google.android.gms.internal.ads.c7;
import com.google.android.gms.internal.ads.ej;
import com.google.android.gms.internal.ads.g7;
import com.google.android.gms.internal.ads.l5;
import com.google.android.gms.internal.ads.zzcel;
import com.google.android.gms.internal.ads.zzcgb;
import com.google.android.gms.internal.ads.zzgbo;
import com.google.android.gms.internal.play_billing.A;
import com.google.android.gms.internal.play_billing.j0;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.ui.NetworkStatusUpdater;

import dev.pribevia.NetCombiner.MainActivity;
import dev.pribevia.NetCombiner.util.NetworkListener;
import dev.pribevia.NetCombiner.util.OnNetworkChangedCallback;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import coroutines.Coroutines;

import request.RequestConfig;

/**
 * One class serves many callback interfaces; type picks the branch in onActivityResult and toString, and value
 * holds whatever each method casts it to, so calling a method whose cast does not match value
 * throws ClassCastException.
 */
public final class TypedCallback implements zzcgb, CustomEventBannerListener, zzgbo, OnSuccessListener, OnFailureListener, OnCanceledListener, MenuItemHoverListener, ActivityResultCallback, RemoteCall, OnNetworkChangedCallback, RunnableScheduler, Factory {
    /**
     * Volatile, so a reference written by one thread is visible to reads on others without
     * locking.
     */
    public static volatile TypedCallback instance;
    /**
     * Fixed for life; onActivityResult tests for 14 and toString for 1, and every other value
     * takes their default branch.
     */
    public final int type;
    /**
     * Not final: setProductDetails replaces it.
     */
    public Object value;

    public TypedCallback(int type) {
        this.type = type;
        switch (type) {
            case 5:
                this.value = new ConcurrentHashMap();
                break;
            case 11:
                // Count of one: the first countDown from onSuccess, onCanceled or onFailure releases waiters, and later
                // calls have no effect.
                this.value = new CountDownLatch(1);
                break;
            case 24:
                // Type 24 starts with one test device entry; addAdMobExtras may remove that same
                // string later.
                this.value = new AdRequestData();
                ((AdRequestData) this.value).testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
                break;
            case 21: {
                // Type 21 wraps the main looper, so tasks from scheduleWithDelay run on the main
                // thread, with the Handler made asynchronous where possible.
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    handler = AsyncHandlers.create(mainLooper);
                } else {
                    // Before API 28 the async Handler constructor is only reachable through reflection.
                    try {
                        // Looks up the three-argument constructor whose boolean marks messages
                        // asynchronous.
                        Class[] parameterTypes = {Looper.class, Handler.Callback.class, boolean.class};
                        handler = (Handler) Handler.class.getDeclaredConstructor(parameterTypes)
                                .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        // If the constructor cannot be reached, falls back to an ordinary
                        // main-looper Handler, so scheduling still works with synchronous
                        // messages.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // An exception thrown inside the constructor is unwrapped: unchecked
                        // causes are rethrown as they are, and checked ones are wrapped in
                        // RuntimeException.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    }
                }
                this.value = handler;
                break;
            }
            // Every type other than 5, 11, 21 and 24 starts with an empty HashSet;
            // LibraryVersionPublisher reads such a set, locking on it, when building its user
            // agent.
            default:
                this.value = new HashSet();
                break;
        }
    }

    /**
     * Used when the caller already owns the object value should hold; nothing checks that it
     * matches the casts of the methods later called.
     */
    public TypedCallback(int type, Object value) {
        this.type = type;
        this.value = value;
    }

    /**
     * cache is ignored and value stays null, so any method that dereferences value before
     * setProductDetails assigns it fails.
     */
    public TypedCallback(int type, boolean cache) {
        this.type = type;
    }

    /**
     * Static, so value is not used. g7.a(context) runs first; only when both F7.j and the flag
     * g7.Xa read true is an AdTask built with 4 run on the executor c.b, after which the method
     * returns; otherwise callback goes to a new Oa built from config.data.
     */
    public static void initializeWebView(Context context, RequestConfig config, QueryCallback callback) {
        g7.a(context);
        if (((Boolean) F7.j.p()).booleanValue()) {
            c7 flag = g7.Xa;
            if (((Boolean) AdSettings.instance.flags.get(flag)).booleanValue()) {
                com.google.android.gms.ads.internal.util.client.c.b.execute(new AdTask(context, config, callback, 4));
                return;
            }
        }
        new Oa(0, context, config.data).i(callback);
    }

    @Override
    public void m(String url, int code, String description, boolean failed) {
        zzcel webView = ((AdWebViewHolder) this.value).webView;
        if (webView != null) {
            webView.a0();
        }
    }

    @Override
    public void onSuccess(Object key) {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public void accept(Object clientObject, Object sourceObject) {
        try {
            BaseClient client = (ServiceClient) clientObject;
            TaskCompletionSource taskSource = (TaskCompletionSource) sourceObject;
            l5 proxy = (ServiceProxy) client.getService();
            ParcelableRequest request = (ParcelableRequest) this.value;
            // The parcel layout is the interface token, then a flag int (0 for a null request, 1
            // otherwise), then the request body only when the flag is 1.
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(proxy.u);
            if (request == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
            }
            try {
                // Code 1 with flag 1, the one-way flag of IBinder, so no reply parcel is passed.
                proxy.t.transact(1, parcel, null, 1);
            } finally {
                // Recycled in finally so the pooled parcel is returned even when transact throws.
                parcel.recycle();
            }
            // Skipped on any failure above, leaving taskSource unset while the exception
            // propagates.
            taskSource.setResult(null);
        } catch (Throwable thrown) {
            // Routes every Throwable, including a checked RemoteException, out of accept
            // unchanged; the throw keyword never runs because rethrowUnchecked never returns.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * value must be the AdRequestData made for type 24; the bundle is stored under the AdMob
     * adapter's class name, replacing any earlier bundle there.
     */
    public void addAdMobExtras(Bundle extras) {
        ((AdRequestData) this.value).networkExtras.putBundle(AdMobAdapter.class.getName(), extras);
        // A true _emulatorLiveAds flag takes out the test device entry added in the constructor;
        // false or absent leaves it.
        if (extras.getBoolean("_emulatorLiveAds")) {
            ((AdRequestData) this.value).testDevices.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
    }

    @Override
    public void onActivityResult(Object output) {
        Object owner = this.value;
        switch (this.type) {
            case 14:
                ActivityResult result = (ActivityResult) output;
                FragmentManager manager = (FragmentManager) owner;
                // When FragmentAccess.pollLaunched gives null, the result is dropped after a
                // warning.
                Object launched = FragmentAccess.pollLaunched(manager);
                if (launched == null) {
                    Log.w("FragmentManager", "No IntentSenders were started for " + this);
                } else {
                    String who = FragmentAccess.who(launched);
                    int requestCode = FragmentAccess.requestCode(launched);
                    Fragment fragment = FragmentAccess.findFragmentByWho(manager, who);
                    // The fragment is found by its who string; if it no longer exists the result
                    // is only logged.
                    if (fragment == null) {
                        Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
                    } else {
                        fragment.onActivityResult(requestCode, result.getResultCode(), result.getData());
                    }
                }
                break;
            default:
                ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) owner;
                ActivityResult billingResult = (ActivityResult) output;
                // Throws NullPointerException here when value is null, before any work is done.
                proxyBillingActivityV2.getClass();
                Intent intent = billingResult.getData();
                // responseCode is read via j0.b from the returned intent, which may be null.
                int responseCode = j0.b(intent, "ProxyBillingActivityV2").getResponseCode();
                ResultReceiver resultReceiver = proxyBillingActivityV2.P;
                // When P is null no receiver is told the code, yet the activity still finishes
                // below.
                if (resultReceiver != null) {
                    resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
                }
                int resultCode = billingResult.getResultCode();
                // Only RESULT_OK with responseCode 0 skips the log; for example RESULT_CANCELED
                // (0) with responseCode 0 still logs.
                if (resultCode != Activity.RESULT_OK || responseCode != 0) {
                    j0.e("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + responseCode);
                }
                // Runs for every outcome reaching this point, including a null receiver or an
                // error code.
                proxyBillingActivityV2.finish();
                break;
        }
    }

    @Override
    public void onItemHoverEnter(MenuBuilder menu, MenuItem item) {
        Object popup = this.value;
        Handler handler = CascadingMenuAccess.hoverHandler(popup);
        Object nextMenu = null;
        // Pending posts are cleared before the search, so they are dropped even when menu is not
        // found.
        handler.removeCallbacksAndMessages(null);
        List showingMenus = CascadingMenuAccess.showingMenus(popup);
        int size = showingMenus.size();
        int index = 0;
        // Linear search by identity; index ends at menu's position, or -1 when it is not showing.
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (menu == CascadingMenuAccess.menuOf(showingMenus.get(index))) {
                break;
            } else {
                index++;
            }
        }
        if (index == -1) {
            return;
        }
        // With three showing menus and menu at index 1, nextMenu is the entry at 2; with menu at
        // index 2 nothing follows and nextMenu stays null.
        int nextIndex = index + 1;
        if (nextIndex < showingMenus.size()) {
            nextMenu = showingMenus.get(nextIndex);
        }

        // menu is the post token, which lets onItemHoverExit cancel this post with
        // removeCallbacksAndMessages(menu); it fires 200 ms after now.
        handler.postAtTime(new DispatchRunnable(this, nextMenu, item, menu, 6, false), menu, SystemClock.uptimeMillis() + 200);
    }

    @Override
    public void scheduleWithDelay(long delayMillis, Runnable task) {
        ((Handler) this.value).postDelayed(task, delayMillis);
    }

    @Override
    public void e(Object result) {
        InitResult initResult = (InitResult) result;
        k_2.d("Initialized webview successfully for SDKCore.");
        c7 flag = g7.z9;
        if (((Boolean) AdSettings.instance.flags.get(flag)).booleanValue()) {
            Pair[] pairs = new Pair[5];
            SignalGenerator generator = (SignalGenerator) this.value;
            ej eventLogger = generator.eventLogger;
            pairs[0] = new Pair("se", "query_g");
            pairs[1] = new Pair("ad_format", "BANNER");
            pairs[2] = new Pair("rtype", Integer.toString(6));
            pairs[3] = new Pair("scar", "true");
            // Reports the current attempt count without changing it.
            pairs[4] = new Pair("sgi_rn", Integer.toString(generator.initAttempts.get()));
            EventLogging.log(eventLogger, "sgs", pairs);
            generator.initialized.set(true);
        }
    }

    @Override
    public void cancel(Runnable task) {
        ((Handler) this.value).removeCallbacks(task);
    }

    @Override
    public void onItemHoverExit(MenuBuilder menu, MenuItem item) {
        CascadingMenuAccess.hoverHandler(this.value).removeCallbacksAndMessages(menu);
    }

    @Override
    public Object get() {
        Context context = (Context) (((InstanceProvider) this.value).value);
        return new ContextFactory(context, new V2RayCallbacks(20), new V2RayCallbacks(19), 13);
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public void onFailure(Exception exception) {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public void onLost(Network network) {
        NullChecks.checkParameter(network, "network");
        Log.i("LOGNetwork", "onLost: " + NetworkListener.INSTANCE.getNetworks());
        MainActivity mainActivity = (MainActivity) this.value;
        Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), null, new NetworkStatusUpdater(mainActivity, null, 2), 3);
        mainActivity.startCollecting();
    }

    @Override
    public void onAvailable(Network network) {
        NullChecks.checkParameter(network, "network");
        Log.i("LOGNetwork", "onAvailable: " + NetworkListener.INSTANCE.getNetworks());
        MainActivity mainActivity = (MainActivity) this.value;
        Coroutines.launch(LifecycleOwnerKt.getLifecycleScope(mainActivity), null, new NetworkStatusUpdater(mainActivity, null, 1), 3);
        mainActivity.startCollecting();
    }

    public void notifyDataChanged() {
        // value is handed to FragmentAccess.noteStateNotSaved as is, with no cast here.
        FragmentAccess.noteStateNotSaved(this.value);
    }

    @Override
    public void q(Throwable error) {
        AdsRuntime.instance.errorReporter.report("SignalGeneratorImpl.initializeWebViewForSignalCollection", error);
        Pair[] pairs = new Pair[6];
        SignalGenerator generator = (SignalGenerator) this.value;
        ej eventLogger = generator.eventLogger;
        // getMessage may be null, in which case the pair holds a null value.
        pairs[0] = new Pair("sgf_reason", error.getMessage());
        pairs[1] = new Pair("se", "query_g");
        pairs[2] = new Pair("ad_format", "BANNER");
        pairs[3] = new Pair("rtype", Integer.toString(6));
        pairs[4] = new Pair("scar", "true");
        AtomicInteger initAttempts = generator.initAttempts;
        pairs[5] = new Pair("sgi_rn", Integer.toString(initAttempts.get()));
        EventLogging.log(eventLogger, "sgf", pairs);
        k_2.g("Failed to initialize webview for loading SDKCore. ", error);
        c7 flag = g7.z9;
        AdSettings settings = AdSettings.instance;
        if (!((Boolean) settings.flags.get(flag)).booleanValue() || generator.initialized.get()) {
            return;
        }
        // The count rises on every failure that reaches this check, retry or not; with A9 at 2,
        // counts 0 and 1 retry, and from 2 on no retry happens.
        if (initAttempts.getAndIncrement() < ((Integer) settings.flags.get(g7.A9)).intValue()) {
            generator.reinitialize();
        }
    }

    /**
     * Checks the list, then stores A.p(productList) in value; when either exception is thrown,
     * value keeps what it held.
     */
    public void setProductDetails(List productList) {
        if (productList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet productTypeSet = new HashSet();
        Iterator it = productList.iterator();
        while (it.hasNext()) {
            com.android.billingclient.api.QueryProductDetailsParams.Product product = (com.android.billingclient.api.QueryProductDetailsParams.Product) it.next();
            // Entries whose productType is play_pass_subs are left out of the check, so they may mix with
            // one other type; ["subs", "play_pass_subs"] passes, while ["subs", "inapp"] throws.
            if (!"play_pass_subs".equals(product.getProductType())) {
                productTypeSet.add(product.getProductType());
            }
        }
        // After play_pass_subs entries are set aside, at most one product type may remain.
        if (productTypeSet.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        this.value = A.p(productList);
    }

    public void stopFling() {
        // value must be the NestedScrollView whose fling animation is aborted.
        NestedScrollAccess.abortAnimation((NestedScrollView) this.value);
    }

    @Override
    public String toString() {
        switch (this.type) {
            case 1:
                return "<" + ((String) this.value) + ">";
            default:
                return super.toString();
        }
    }

    // Lets the binder call's checked exceptions pass through accept() unchanged.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
