// Stand-in for an obfuscated internal of Google's app set ID API (appset not served here): the
// parcel codec's presence marker.
package appset;

public final class AppSetConstants {
    public static final int code = 1;
}
