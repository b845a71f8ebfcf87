/*
 * Routes MainActivity button clicks by kind: 0 opens SetCustomVPNActivity, 1 opens
 * SettingsActivity with the current running state, 2 to 4 all open PurchaseActivity, 5 connects or
 * disconnects the VPN, and any other value shows DevModeFragment as a dialog.
 */
package app.ui;

import android.content.Intent;
import android.net.VpnService;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import dev.pribevia.NetCombiner.MainActivity;
import dev.pribevia.NetCombiner.PurchaseActivity;
import dev.pribevia.NetCombiner.SetCustomVPNActivity;
import dev.pribevia.NetCombiner.SettingsActivity;
import dev.pribevia.NetCombiner.util.SharedPrefHelper;
import dev.pribevia.NetCombiner.util.Utils;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import vpn.service.VpnController;

public final class MainClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; picks the action taken in onClick.
     */
    public final int kind;
    public final MainActivity activity;

    public MainClickListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intent vpnPrepareIntent;
        switch (this.kind) {
            case 0: {
                Intent intent = new Intent(this.activity, SetCustomVPNActivity.class);
                this.activity.startActivity(intent);
                return;
            }
            case 1: {
                MainActivity mainActivity = this.activity;
                Intent intent = new Intent(mainActivity, SettingsActivity.class);
                Object isRunning = mainActivity.getViewModel().getRunning().getValue();
                // The running value is passed unchanged under the key isRunning, including null
                // when none has been set.
                intent.putExtra("isRunning", (Serializable) isRunning);
                mainActivity.startActivity(intent);
                return;
            }
            case 2: {
                Intent intent = new Intent(this.activity, PurchaseActivity.class);
                this.activity.startActivity(intent);
                return;
            }
            case 3: {
                Intent intent = new Intent(this.activity, PurchaseActivity.class);
                this.activity.startActivity(intent);
                return;
            }
            case 4: {
                Intent intent = new Intent(this.activity, PurchaseActivity.class);
                this.activity.startActivity(intent);
                return;
            }
            case 5: {
                MainActivity mainActivity = this.activity;
                // When no interface is enabled the click does nothing at all and shows no message.
                if (Utils.INSTANCE.isAnyInterfaceEnabled(mainActivity)) {
                    Object isRunning = mainActivity.getViewModel().getRunning().getValue();
                    // Only Boolean.TRUE counts as running; null or false both take the start path.
                    if (Intrinsics.areEqual(isRunning, Boolean.TRUE)) {
                        Utils.INSTANCE.stopVService(mainActivity);
                    } else {
                        // prepare returns null when the app already holds VPN consent, so the
                        // service can start at once; otherwise the returned intent has to be shown
                        // first.
                        vpnPrepareIntent = VpnService.prepare(mainActivity);
                        if (vpnPrepareIntent == null) {
                            Utils.INSTANCE.getConnectedIPAddress(mainActivity);
                            // Unpaid users see a loaded interstitial just before the service
                            // starts; paid users, or a null ad, go straight to startVpnService.
                            if (!SharedPrefHelper.INSTANCE.getPurchaseStatus(mainActivity)) {
                                InterstitialAd ad = mainActivity.interstitialAd;
                                if (ad != null) {
                                    ad.show(mainActivity);
                                }
                            }
                            VpnController.startVpnService(mainActivity);
                        } else {
                            // VPN permission not granted yet: ask the user first
                            mainActivity.vpnPermissionLauncher.launch(vpnPrepareIntent);
                        }
                    }
                }
                return;
            }
            default: {
                AppCompatActivity host = this.activity;
                DevModeFragment devModeFragment = new DevModeFragment();
                // A new fragment is created on every click and shown with a null tag.
                devModeFragment.show(host.getSupportFragmentManager(), null);
                return;
            }
        }
    }
}
