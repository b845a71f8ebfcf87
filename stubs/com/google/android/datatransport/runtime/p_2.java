// Stand-in for an obfuscated internal of Google's transport runtime (datatransport runtime not
// served here): the executor its work runs on.
package com.google.android.datatransport.runtime;

import java.util.concurrent.Executor;

public final class p_2 {
    public final Executor executor;

    public p_2(Executor executor) {
        this.executor = executor;
    }
}
