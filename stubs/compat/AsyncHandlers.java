// Stand-in for an obfuscated AndroidX core helper (named compat.AsyncHandlers by the code): makes a
// Handler whose messages are not held back by sync barriers.
package compat;

import android.os.Handler;
import android.os.Looper;

public final class AsyncHandlers {
    public static Handler create(Looper looper) {
        // Handler.createAsync exists only from API 28, whereas HandlerCompat also serves older
        // releases.
        return Handler.createAsync(looper);
    }
}
