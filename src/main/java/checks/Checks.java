/*
 * Static guards that throw with fixed messages. The two null checks differ only in wording.
 * areEqual treats two nulls as equal and otherwise defers to first.equals. throwUninitialized
 * always throws, so a call to it never returns normally.
 */
package checks;

/**
 * The project's null and equality checks, as its callers use them.
 */
public final class Checks {
    private Checks() {
    }

    /** Throws when a parameter that must not be null is null. */
    public static void checkNotNullParameter(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }

    /** Throws when an expression that must not be null is null. */
    public static void checkNotNullExpression(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /** Null-safe equality. */
    public static boolean areEqual(Object first, Object second) {
        // For example, areEqual(null, null) is true, areEqual(null, "a") is false, and
        // areEqual("a", null) calls "a".equals(null).
        return first == null ? second == null : first.equals(second);
    }

    /** Reports a property read before it was set. */
    public static void throwUninitialized(String propertyName) {
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }
}
