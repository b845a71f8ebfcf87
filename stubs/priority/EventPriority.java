// Stand-in for Google's transport runtime's event priority (datatransport runtime not served here).
package priority;

public enum EventPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
