/*
 * Creates a value for a lazy holder on first use, chosen by variant. Variants 0 and 1 each give a
 * new empty MutableLiveData, as NetCombinerViewModel uses them, and any other variant gives a
 * NetworkRequest for unrestricted networks with internet access.
 */
package app.ui;

import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import kotlin.jvm.functions.Function0;

public final class StateFactory implements Function0 {
    public final int variant;

    public StateFactory(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return new androidx.lifecycle.MutableLiveData();
            case 1:
                return new androidx.lifecycle.MutableLiveData();
            default:
                return new NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                        .build();
        }
    }
}
