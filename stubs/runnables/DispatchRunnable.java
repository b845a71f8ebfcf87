// Stand-in for an obfuscated runnable the code posts from a menu hover (kind 6); with its owner
// being a library's own listener that nothing here builds, running it does nothing.
package runnables;

public final class DispatchRunnable implements Runnable {
    public DispatchRunnable(Object owner, Object first, Object second, Object third, int kind, boolean flag) {
    }

    @Override
    public void run() {
    }
}
