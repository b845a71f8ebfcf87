// Stand-in for an obfuscated internal of Google's transport runtime (datatransport not served
// here): what builds the runtime's context from the app context and two clocks.
package transport;

import android.content.Context;

import com.google.android.datatransport.runtime.time.Clock;

public final class ContextFactory {
    public ContextFactory(Context context, Clock wallClock, Clock monotonicClock, int kind) {
    }
}
