// Stand-in for libv2ray.V2RayVPNServiceSupportsSet, the callback interface the V2Ray core (a
// gomobile-built library that is not served here) calls back into the app through.
package libv2ray;

public interface V2RayVPNServiceSupportsSet {
    long assignFd(String protocol);

    long onEmitStatus(long status, String message);

    long prepare();

    boolean protect(long fd);

    long setup(String parameters);

    long shutdown();
}
