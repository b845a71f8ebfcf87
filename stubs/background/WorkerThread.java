// Stand-in for an obfuscated Mobile Ads SDK internal (play-services-ads not served here): a thread
// that runs one request; with no SDK here it has nothing to run.
package background;

public final class WorkerThread extends Thread {
    public WorkerThread(int kind, String input) {
    }
}
