/*
 * Dispatches incoming loader calls by integer code to five methods, reading arguments from data
 * and writing results to reply. Each handled case writes the no-exception marker before any return
 * value, so a reader sees the status first. Unknown codes return false without writing anything.
 */
package ads.loader;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzbq;
import com.google.android.gms.internal.ads.m5;
import com.google.android.gms.internal.ads.n5;

public abstract class AdLoaderStub extends m5 implements zzbq {
  public AdLoaderStub() {
    super("com.google.android.gms.ads.internal.client.IAdLoader");
  }

  @Override
  public final boolean F4(int code, Parcel data, Parcel reply) {
    switch (code) {
      case 1:
        AdRequestParcel adRequestParcel = (AdRequestParcel) n5.a(data, AdRequestParcel.CREATOR);
        n5.b(data);
        D2(adRequestParcel);
        reply.writeNoException();
        break;
      case 2:
        String d = d();
        reply.writeNoException();
        reply.writeString(d);
        break;
      case 3:
        boolean f = f();
        reply.writeNoException();
        ClassLoader classLoader = n5.a;
        // The boolean travels as an int: 1 for true, 0 for false.
        reply.writeInt(f ? 1 : 0);
        break;
      case 4:
        String e = e();
        reply.writeNoException();
        reply.writeString(e);
        break;
      case 5:
        AdRequestParcel adRequestParcel2 = (AdRequestParcel) n5.a(data, AdRequestParcel.CREATOR);
        // The int is read after the request, so the sender must write them in that same order.
        int readInt = data.readInt();
        n5.b(data);
        L2(adRequestParcel2, readInt);
        reply.writeNoException();
        break;
      default:
        return false;
    }
    return true;
  }
}
