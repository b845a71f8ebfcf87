// Stand-in for Google Play services' safe-parcel writer (not served here): an object header (id,
// then length) whose length is filled in when the object is finished.
package parcelio;

import android.os.Parcel;

public final class ParcelWriter {
    /** Writes the header and answers where the object's body starts. */
    public static int beginHeader(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Writes the body's length into the header that ends at start. */
    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
