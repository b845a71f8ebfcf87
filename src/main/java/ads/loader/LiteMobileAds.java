/*
 * Ads manager that accepts every call shown here but does almost none of the work. Setters and
 * listener registrations drop their arguments, and getters return null, false or an empty Bundle.
 * The one active path is W0, which logs a warning and hands action code 3 together with this
 * instance to d_2.b.post. Z1 is the only method that keeps any state.
 */
package ads.loader;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzbh;
import com.google.android.gms.ads.internal.client.zzbk;
import com.google.android.gms.ads.internal.client.zzbn;
import com.google.android.gms.ads.internal.client.zzcl;
import com.google.android.gms.ads.internal.client.zzcs;
import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.ads.internal.client.zzdx;
import com.google.android.gms.ads.internal.client.zzea;
import com.google.android.gms.ads.internal.util.client.d_2;
import com.google.android.gms.ads.internal.util.client.k_2;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzbad;
import com.google.android.gms.internal.ads.zzbdd;
import com.google.android.gms.internal.ads.zzbvq;

import dispatch.ActionRunnable;

public final class LiteMobileAds extends MobileAdsBase {
  /**
   * Public field, so code outside this class can read the callback that Z1 stored. Each Z1 call
   * replaces the earlier value, including with null.
   */
  public zzbk adLoaderCallback;

  @Override
  public final void B2(zzbdd zzbdd) {}

  @Override
  public final void C() {}

  @Override
  public final void C3(boolean b) {}

  @Override
  public final void F1(IObjectWrapper object) {}

  @Override
  public final void F2(AdRequestParcel request, zzbn loadCallback) {}

  @Override
  public final void G3(AdInfoHolder info) {}

  @Override
  public final void H() {}

  @Override
  public final void H3(zzdq options) {}

  @Override
  public final void L() {}

  @Override
  public final void M0(zzcl currentAdListener) {}

  @Override
  public final void O() {}

  @Override
  public final void O3(AdEventListener adListener) {}

  @Override
  public final void Q() {}

  @Override
  public final void S() {}

  @Override
  public final void V0(zzcs adRequest) {}

  @Override
  public final void W() {}

  @Override
  public final boolean W0(AdRequestParcel adRequest) {
    // Logs the warning through k_2.f, then posts an ActionRunnable with code 3 and this manager.
    // The request itself is never examined, and W0 returns false whatever it holds.
    k_2.f(
        "This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
    d_2.b.post(new ActionRunnable( 3, this));
    return false;
  }

  @Override
  public final void X() {}

  @Override
  public final void Z() {}

  @Override
  public final void Z1(zzbk callback) {
    this.adLoaderCallback = callback;
  }

  @Override
  public final void Z3(zzbh appEventListener) {}

  /**
   * A constant false, like b0 and u0, so none of the boolean queries reflect any call made
   * earlier.
   */
  @Override
  public final boolean a0() {
    return false;
  }

  @Override
  public final boolean b0() {
    return false;
  }

  @Override
  public final void c0() {}

  @Override
  public final zzbk f() {
    return null;
  }

  @Override
  public final AdInfoHolder g() {
    return null;
  }

  @Override
  public final Bundle i() {
    // A new empty Bundle on each call, so callers always get a non-null value they can modify
    // without affecting later calls.
    return new Bundle();
  }

  @Override
  public final zzcl j() {
    return null;
  }

  @Override
  public final zzdx k() {
    return null;
  }

  @Override
  public final zzea m() {
    return null;
  }

  @Override
  public final IObjectWrapper o() {
    return null;
  }

  @Override
  public final void q1(zzbvq zzbvq) {}

  @Override
  public final void q3(AdCallbackParcel adCallback) {}

  @Override
  public final String r() {
    return null;
  }

  @Override
  public final String s() {
    return null;
  }

  @Override
  public final void t1(zzbad zzbad) {}

  @Override
  public final boolean u0() {
    return false;
  }

  @Override
  public final void w() {}

  @Override
  public final void y4(boolean show) {}

  @Override
  public final String z() {
    return null;
  }

  @Override
  public final void z4(AdListenerHolder adListener) {}
}
