// Stand-in for an obfuscated Mobile Ads SDK internal (play-services-ads not served here): the result
// of a web view initialisation.
package signals;

public final class InitResult {
}
