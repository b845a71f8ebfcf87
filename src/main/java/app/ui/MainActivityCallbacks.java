/*
 * Shared MainActivity callback serving three listener interfaces, with kind picking the branch
 * inside the activity-result and toggle callbacks. The billing callback writes the purchase flag
 * through SharedPrefHelper. The toggle callbacks read that flag to choose between paid behavior,
 * an interstitial from activity.interstitialAd, or a jump to PurchaseActivity. All view work goes
 * through activity.binding, which is read again before every use and must already be set, or the
 * call throws UninitializedPropertyAccessException.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.BillingResult;
import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.interfaces.ToggleableView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import databinding.MainBinding;

import dev.pribevia.NetCombiner.MainActivity;
import dev.pribevia.NetCombiner.PurchaseActivity;
import dev.pribevia.NetCombiner.R;
import dev.pribevia.NetCombiner.util.Action;
import dev.pribevia.NetCombiner.util.SharedPrefHelper;
import dev.pribevia.NetCombiner.util.Utils;
import dev.pribevia.NetCombiner.util._ExtKt;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

import coroutines.Coroutines;
import coroutines.CoroutineScopes;

import vpn.service.VpnController;

public final class MainActivityCallbacks implements OnToggledListener, ActivityResultCallback, PurchasesResponseListener {
    /**
     * Selects the branch. In onActivityResult, 1 is the permission result and anything else is the
     * activity result. In onSwitched, 0 is the VPN/proxy mode switch and anything else is the main
     * connect toggle. onQueryPurchasesResponse ignores it.
     */
    public final int kind;
    public final MainActivity activity;

    public MainActivityCallbacks(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    /**
     * Derives the purchase flag from a purchase query. Response code 0 is the billing OK code; any
     * other code returns without writing, so the stored flag and the custom VPN setting stay as
     * they were. On OK, the first purchase that is PURCHASED and not yet acknowledged sets the
     * flag true and ends the method. An empty list, or one where no purchase is both PURCHASED and
     * unacknowledged, falls through and sets it false.
     */
    public void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        int i = MainActivity.defaultValue;
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(list, "purchasesList");
        if (billingResult.getResponseCode() == 0) {
            boolean isEmpty = list.isEmpty();
            MainActivity mainActivity = this.activity;
            if (!isEmpty) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Purchase purchase = (Purchase) it.next();
                    int optInt = purchase.getPurchaseState();
                    if (optInt == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                        SharedPrefHelper.INSTANCE.savePurchaseStatus(mainActivity, true);
                        return;
                    }
                }
            }
            // Whenever the flag is written false, the custom VPN setting is switched off in the
            // same step.
            SharedPrefHelper sharedPrefHelper = SharedPrefHelper.INSTANCE;
            sharedPrefHelper.savePurchaseStatus(mainActivity, false);
            sharedPrefHelper.toggleCustomVPN(mainActivity, false);
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object result) {
        // Kind 1 receives a Boolean from a permission request and any other kind receives an
        // ActivityResult; a result of the other type throws ClassCastException at the cast.
        switch (this.kind) {
            case 1:
                boolean granted = ((Boolean) result).booleanValue();
                MainActivity mainActivity = this.activity;
                if (granted) {
                    Action action = mainActivity.pendingAction;
                    action.ordinal();
                } else {
                    _ExtKt.toast(mainActivity, "Permission Denied!");
                }
                // Reset on both grant and denial, so the next permission result never sees an
                // action left from an earlier request.
                mainActivity.pendingAction = Action.NONE;
                return;
            default:
                ActivityResult it = (ActivityResult) result;
                Intrinsics.checkNotNullParameter(it, "it");
                // Only RESULT_OK starts the VPN service; a cancelled or any other result code
                // returns without doing anything.
                if (it.getResultCode() == Activity.RESULT_OK) {
                    VpnController.startVpnService(this.activity);
                    return;
                }
                return;
        }
    }

    /**
     * In both branches the views are changed from isOn before the purchase flag is checked, so
     * they show the new state even when the unpaid path then runs.
     */
    @Override // com.github.angads25.toggle.interfaces.OnToggledListener
    public void onSwitched(ToggleableView toggleableView, boolean isOn) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                // On shows the VPN icon, hides the proxy icon and uses the accent color for the on
                // track. Off swaps the icons and uses grey for on and primary for off.
                if (isOn) {
                    MainBinding binding = mainActivity.binding;
                    // throwUninitializedPropertyAccessException always throws, so each throw null
                    // after it is never reached; binding is reloaded before each use rather than
                    // cached.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.vpnIcon.setVisibility(View.VISIBLE);
                    binding = mainActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.proxyIcon.setVisibility(View.GONE);
                    binding = mainActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.vpnSwitch.setColorOn(mainActivity.getColor(R.color.selectedAccent));
                    binding = mainActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.vpnSwitch.setColorOff(mainActivity.getColor(R.color.greyTrackOff));
                } else {
                    MainBinding binding = mainActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.vpnIcon.setVisibility(View.GONE);
                    binding = mainActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.proxyIcon.setVisibility(View.VISIBLE);
                    binding = mainActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.vpnSwitch.setColorOn(mainActivity.getColor(R.color.greyTrackOff));
                    binding = mainActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.vpnSwitch.setColorOff(mainActivity.getColor(R.color.colorPrimary));
                }
                SharedPrefHelper sharedPrefHelper = SharedPrefHelper.INSTANCE;
                if (!sharedPrefHelper.getPurchaseStatus(mainActivity)) {
                    // the mode switch is a paid feature: revert it and open the purchase screen
                    Coroutines.launch(CoroutineScopes.INSTANCE.create(Dispatchers.getMain()), null, new NetworkStatusUpdater(mainActivity, null, 3), 3);
                    mainActivity.startActivity(new Intent(mainActivity, PurchaseActivity.class));
                } else {
                    // Only a paid user's choice is saved; the unpaid path never calls
                    // toggleVPNMode, so the stored mode stays unchanged.
                    sharedPrefHelper.toggleVPNMode(mainActivity, isOn);
                }
                return;
            default:
                if (isOn) {
                    // Unpaid users see the interstitial only when one has loaded; a null field
                    // skips it and the toggle goes on without an ad.
                    if (!SharedPrefHelper.INSTANCE.getPurchaseStatus(mainActivity)) {
                        InterstitialAd ad = mainActivity.interstitialAd;
                        if (ad != null) {
                            ad.show(mainActivity);
                        }
                    }
                    MainBinding binding = mainActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // On shows the connected layout with a green on color. The off branch reverses
                    // the layouts and uses grey for on and primary for off.
                    binding.connectedLayout.setVisibility(View.VISIBLE);
                    binding = mainActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.disconnectedLayout.setVisibility(View.GONE);
                    binding = mainActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.vpnToggle.setColorOn(mainActivity.getColor(R.color.greenPrimary));
                    binding = mainActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.vpnToggle.setColorOff(mainActivity.getColor(R.color.greyTrackOff));
                } else {
                    MainBinding binding = mainActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.connectedLayout.setVisibility(View.GONE);
                    binding = mainActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.disconnectedLayout.setVisibility(View.VISIBLE);
                    binding = mainActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.vpnToggle.setColorOn(mainActivity.getColor(R.color.greyTrackOff));
                    binding = mainActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.vpnToggle.setColorOff(mainActivity.getColor(R.color.colorPrimary));
                }
                // NetworkStatusUpdater kind 4 is launched on the main dispatcher only when turning
                // on with no network interface enabled; turning off never launches it.
                if (!Utils.INSTANCE.isAnyInterfaceEnabled(mainActivity) && isOn) {
                    Coroutines.launch(CoroutineScopes.INSTANCE.create(Dispatchers.getMain()), null, new NetworkStatusUpdater(mainActivity, null, 4), 3);
                }
                return;
        }
    }
}
