// Stand-in for an obfuscated Google Play Billing internal (billing not served here): its immutable
// list; p makes an unmodifiable copy.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class A {
    public static List p(List list) {
        return Collections.unmodifiableList(new ArrayList(list));
    }
}
