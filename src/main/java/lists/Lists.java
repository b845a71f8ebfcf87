package lists;

import java.util.Collections;
import java.util.List;

/**
 * The project's list helpers, as the decompiled callers use them.
 */
public final class Lists {
    private Lists() {
    }

    /** An immutable list holding just the one element. */
    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }
}
