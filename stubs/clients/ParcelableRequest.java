// Stand-in for an obfuscated Google Play services internal (not served here): a request that writes
// itself into a Parcel.
package clients;

import android.os.Parcel;

public interface ParcelableRequest {
    void writeToParcel(Parcel parcel, int flags);
}
