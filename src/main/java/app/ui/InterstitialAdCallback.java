package app.ui;

import com.google.android.gms.internal.ads.j9;

import dev.pribevia.NetCombiner.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAdCallback extends B0.a_2 {
    public final MainActivity activity;

    public InterstitialAdCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // B0.a_2
    public final void a(z0.j_2 loadAdError) {
        this.activity.adManager = null;
    }

    @Override // B0.a_2
    public final void b(Object ad) {
        J0.a_2 interstitialAd = (J0.a_2) ad;
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        this.activity.adManager = (j9) interstitialAd;
    }
}
