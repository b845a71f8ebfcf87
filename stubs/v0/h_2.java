// Stand-in for an obfuscated internal of Google's transport runtime (datatransport runtime not
// served here): the uploader; d schedules another upload attempt for a context.
package v0;

import com.google.android.datatransport.runtime.i_2;

public final class h_2 {
    public WorkScheduler d;

    public interface WorkScheduler {
        void a(i_2 context, int attempt);
    }
}
