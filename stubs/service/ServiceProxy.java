// Stand-in for an obfuscated Google Play services internal (not served here): the proxy of one
// remote service.
package service;

import com.google.android.gms.internal.ads.l5;

public final class ServiceProxy extends l5 {
}
