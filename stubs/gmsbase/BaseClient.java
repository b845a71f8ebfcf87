// Stand-in for an obfuscated Google Play services internal (not served here): a client bound to a
// remote service; getService answers the proxy it holds.
package gmsbase;

public class BaseClient {
    protected Object service;

    public Object getService() {
        return service;
    }
}
