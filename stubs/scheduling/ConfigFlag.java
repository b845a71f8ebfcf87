// Stand-in for Google's transport runtime's scheduling flag (datatransport runtime not served here):
// a condition an upload waits for.
package scheduling;

public enum ConfigFlag {
    DEVICE_IDLE
}
