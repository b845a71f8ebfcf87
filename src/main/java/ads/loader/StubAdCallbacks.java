/*
 * Implements the qb methods with empty bodies and constant results, except M3 and o4, the two that
 * take an AdRequestParcel and a zzbwk callback. Both of those log the same warning and hand action
 * code 5 together with the caller's callback to d_2.b.post. So the callback object, not this
 * instance, travels with the action. Getters return null, false, an empty Bundle or an empty
 * String.
 */
package ads.loader;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.zzdn;
import com.google.android.gms.ads.internal.client.zzdq;
import com.google.android.gms.ads.internal.client.zzdx;
import com.google.android.gms.ads.internal.util.client.d_2;
import com.google.android.gms.ads.internal.util.client.k_2;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.qb;
import com.google.android.gms.internal.ads.vb;
import com.google.android.gms.internal.ads.yb;
import com.google.android.gms.internal.ads.zzbwa;
import com.google.android.gms.internal.ads.zzbwg;
import com.google.android.gms.internal.ads.zzbwk;

import dispatch.ActionRunnable;

public final class StubAdCallbacks extends qb {
  @Override
  public final void A4(zzdq p) {}

  @Override
  public final void J2(boolean ready) {}

  @Override
  public final void K3(IObjectWrapper listener) {}

  @Override
  public final void M3(AdRequestParcel adRequestParcel, zzbwk callbacks) {
    // Same log-and-post sequence as o4. The request parcel is ignored and only the callback is
    // passed on, with code 5.
    k_2.f(
        "This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
    d_2.b.post(new ActionRunnable( 5, callbacks));
  }

  @Override
  public final void R1(IObjectWrapper activity, boolean crossPlatform) {}

  @Override
  public final void X2(vb rewardModels) {}

  @Override
  public final Bundle b() {
    // A new Bundle on each call, so the result is never null and never shared between callers.
    return new Bundle();
  }

  @Override
  public final zzdx c() {
    return null;
  }

  @Override
  public final void c2(yb modules) {}

  @Override
  public final String d() {
    // An empty string rather than null, so callers can use the result without a null check.
    return "";
  }

  @Override
  public final zzbwa i() {
    return null;
  }

  @Override
  public final void i2(zzdn err) {}

  @Override
  public final void o4(AdRequestParcel adRequirements, zzbwk responseCallback) {
    k_2.f(
        "This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
    d_2.b.post(new ActionRunnable( 5, responseCallback));
  }

  @Override
  public final boolean p() {
    return false;
  }

  @Override
  public final void s4(zzbwg zzbwg) {}
}
