// Stand-in for an obfuscated Google Play services internal (not served here): the parcel codec's
// presence marker for a written object.
package codec;

public final class ParcelCodec {
    public static final int marker = 1;
}
