/*
 * singletonList gives a fixed-size list: add, remove and set throw, and a null element is
 * accepted.
 */
package lists;

import java.util.Collections;
import java.util.List;

/**
 * The project's list helpers, as its callers use them.
 */
public final class Lists {
    /**
     * Private, so no instances exist; only the static helper is used.
     */
    private Lists() {
    }

    /** An immutable list holding just the one element. */
    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }
}
