/*
 * Each method here is a no-op, and M returns null for any key, so calls through this object change
 * nothing and lookups find nothing. N1 is synchronized but empty, so calling it only takes and
 * releases the lock on this instance.
 */
package ads.loader;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.i8;
import com.google.android.gms.internal.ads.zzbfq;

public final class StubWebViewBridge extends i8 {
  @Override
  public final void A0(IObjectWrapper context, String componentName) {}
  @Override
  public final IObjectWrapper M(String key) {
    return null;
  }

  @Override
  public final synchronized void N1(IObjectWrapper bridge) {}

  @Override
  public final void c() {}

  @Override
  public final void d3(IObjectWrapper editor) {}

  @Override
  public final void m2(IObjectWrapper context) {}

  @Override
  public final void s3(zzbfq zzbfq) {}

  @Override
  public final void x3(IObjectWrapper engine) {}

  @Override
  public final void x4(com.google.android.gms.dynamic.a_2 activity, int requestCode) {}
}
