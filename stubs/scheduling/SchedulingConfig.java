// Stand-in for Google's transport runtime's scheduler config (datatransport runtime not served
// here): a clock and one entry per priority.
package scheduling;

import com.google.android.datatransport.runtime.time.Clock;

import java.util.Map;

import priority.EventPriority;

public final class SchedulingConfig {
    public final Clock clock;
    public final Map<EventPriority, ConfigEntry> configs;

    public SchedulingConfig(Clock clock, Map<EventPriority, ConfigEntry> configs) {
        this.clock = clock;
        this.configs = configs;
    }
}
