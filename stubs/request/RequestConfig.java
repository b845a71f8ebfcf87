// Stand-in for an obfuscated Mobile Ads SDK internal (play-services-ads not served here): a
// request's configuration and its data.
package request;

public final class RequestConfig {
    public Object data;
}
