// Stand-in for an obfuscated internal of Google's transport runtime (datatransport runtime not
// served here): the context (backend, extras, priority) an event is sent in.
package com.google.android.datatransport.runtime;

public final class i_2 {
}
