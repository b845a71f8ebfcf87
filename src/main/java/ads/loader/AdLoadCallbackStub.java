/*
 * Receives incoming calls for the callback interface named in the constructor and routes each one
 * by its integer code to c or E0. Only handled codes are acknowledged in reply.
 */
package ads.loader;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzbn;
import com.google.android.gms.internal.ads.m5;
import com.google.android.gms.internal.ads.n5;

public abstract class AdLoadCallbackStub extends m5 implements zzbn {
  public AdLoadCallbackStub() {
    super("com.google.android.gms.ads.internal.client.IAdLoadCallback");
  }

  @Override
  public final boolean F4(int code, Parcel data, Parcel reply) {
    // Code 2 carries a parcel built by n5.a from data and AdResponseParcel.CREATOR, and n5.b runs
    // on data before E0 gets it.
    switch (code) {
      case 1:
        c();
        break;
      case 2:
        AdResponseParcel adResponseParcel = (AdResponseParcel) n5.a(data, AdResponseParcel.CREATOR);
        n5.b(data);
        E0(adResponseParcel);
        break;
      default:
        return false;
    }
    // Both handled codes share this one acknowledgement, while the default case returns false
    // first and leaves reply untouched.
    reply.writeNoException();
    return true;
  }
}
