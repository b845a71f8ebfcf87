// Stand-in for an obfuscated Mobile Ads SDK internal (play-services-ads not served here): the
// callback a signal query answers.
package query;

public interface QueryCallback {
}
