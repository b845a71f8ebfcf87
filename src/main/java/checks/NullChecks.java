/*
 * A single static guard that throws NullPointerException naming the parameter, with the same
 * message text as Checks.checkNotNullParameter.
 */
package checks;

/**
 * The project's parameter null check as the network callbacks use it.
 */
public final class NullChecks {
    private NullChecks() {
    }

    /** Throws when a parameter that must not be null is null. */
    public static void checkParameter(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }
}
