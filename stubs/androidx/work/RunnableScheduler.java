// Stand-in for androidx.work's RunnableScheduler (work-runtime 2.8.1, served, but not yet in pom.xml):
// the same two members. Delete this file once androidx.work:work-runtime is added to pom.xml.
package androidx.work;

public interface RunnableScheduler {
    void scheduleWithDelay(long delayInMillis, Runnable runnable);

    void cancel(Runnable runnable);
}
