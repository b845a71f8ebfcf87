// Stand-in for libv2ray.Libv2ray, the entry points of the V2Ray core library (not served here).
package libv2ray;

public abstract class Libv2ray {
    private static String assetPath = "";
    private static String xudpBaseKey = "";

    public static void initV2Env(String envPath, String key) {
        assetPath = envPath;
        xudpBaseKey = key;
    }

    public static V2RayPoint newV2RayPoint(V2RayVPNServiceSupportsSet supportSet, boolean isAndroidNMr1) {
        return new V2RayPoint(supportSet);
    }
}
