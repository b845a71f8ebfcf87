// Stand-in for libv2ray.V2RayPoint, one instance of the V2Ray core. It runs no proxy: runLoop
// parses configureFileContent as JSON (bad JSON throws and nothing runs), marks the point running
// and calls the support set's setup; stopLoop clears running and calls the support set's shutdown.
package libv2ray;

import org.json.JSONException;
import org.json.JSONObject;

public final class V2RayPoint {
    private final V2RayVPNServiceSupportsSet supportSet;
    private String configureFileContent = "";
    private String domainName = "";
    private volatile boolean running;

    V2RayPoint(V2RayVPNServiceSupportsSet supportSet) {
        this.supportSet = supportSet;
    }

    public String getConfigureFileContent() {
        return configureFileContent;
    }

    public void setConfigureFileContent(String configureFileContent) {
        this.configureFileContent = configureFileContent;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public boolean isRunning() {
        return running;
    }

    public void runLoop(boolean b1, boolean b2) throws Exception {
        synchronized (this) {
            if (running) {
                return;
            }
            try {
                new JSONObject(configureFileContent);
            } catch (JSONException e) {
                throw new Exception("v2ray: bad config: " + e.getMessage(), e);
            }
            running = true;
        }
        supportSet.setup(domainName);
    }

    public void stopLoop() throws Exception {
        synchronized (this) {
            if (!running) {
                return;
            }
            running = false;
        }
        supportSet.shutdown();
    }
}
