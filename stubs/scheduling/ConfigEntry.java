// Stand-in for Google's transport runtime's per-priority scheduling config (datatransport runtime
// not served here): delta and maximum delay in milliseconds, and the flags.
package scheduling;

import java.util.Set;

public final class ConfigEntry {
    public final long delta;
    public final long maxAllowedDelay;
    public final Set<ConfigFlag> flags;

    public ConfigEntry(long delta, long maxAllowedDelay, Set<ConfigFlag> flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
