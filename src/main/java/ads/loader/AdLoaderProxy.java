/*
 * Sending side of the loader interface: D2 takes the parcel from n0, writes the request into it
 * with n5.c, and passes it to f2 under code 1, the same code AdLoaderStub.F4 routes to D2.
 */
package ads.loader;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzbq;
import com.google.android.gms.internal.ads.l5;
import com.google.android.gms.internal.ads.n5;

public final class AdLoaderProxy extends l5 implements zzbq {
  @Override
  public final void D2(AdRequestParcel request) {
    Parcel obtainAndWriteInterfaceToken = n0();
    n5.c(obtainAndWriteInterfaceToken, request);
    f2(obtainAndWriteInterfaceToken, 1);
  }

  public AdLoaderProxy(IBinder impl, String descriptor, int notify) {
    super(impl, descriptor, notify);
  }
}
