/*
 * Settings object whose setters ignore their input and whose getters return fixed values: 1.0, an
 * empty String, an empty list and false. K0 keeps the last listener in a public field. k logs a
 * warning and hands action code 4 together with this instance to d_2.b.post.
 */
package ads.loader;

import com.google.android.gms.ads.internal.client.zzdk;
import com.google.android.gms.ads.internal.util.client.d_2;
import com.google.android.gms.ads.internal.util.client.k_2;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzblo;
import com.google.android.gms.internal.ads.zzboy;

import java.util.Collections;
import java.util.List;

import dispatch.ActionRunnable;

public final class StubAdSettings extends SettingsBase {
  public zzblo settingsListener;

  @Override
  public final void B4(boolean enabled) {}

  @Override
  public final void C2(float volume) {}

  @Override
  public final void G0(zzdk settings) {}

  @Override
  public final void K0(zzblo listener) {
    this.settingsListener = listener;
  }

  @Override
  public final void N3(IObjectWrapper watcher, String packageName) {}

  @Override
  public final void W2(IObjectWrapper context, String appId) {}

  @Override
  public final float d() {
    // A constant 1.0, unaffected by any value passed to C2, because C2 stores nothing.
    return 1.0f;
  }

  @Override
  public final String e() {
    return "";
  }

  @Override
  public final void e0(String id) {}

  @Override
  public final void f() {}

  @Override
  public final List g() {
    // Collections.EMPTY_LIST is a shared immutable raw list, so a caller that tries to add to the
    // result gets UnsupportedOperationException.
    return Collections.EMPTY_LIST;
  }

  @Override
  public final void h2(zzboy parcel) {}

  @Override
  public final void h4(AdIdentifier client) {}

  @Override
  public final void i0(boolean enabled) {}

  @Override
  public final void k() {
    // Only logs and posts; no state on this object changes, so repeated calls each queue another
    // runnable with code 4.
    k_2.f("The initialization is not processed because MobileAdsSettingsManager is not created successfully.");
    d_2.b.post(new ActionRunnable( 4, this));
  }

  @Override
  public final void m0(String id) {}

  @Override
  public final void r0(String slot) {}

  @Override
  public final boolean y() {
    return false;
  }
}
