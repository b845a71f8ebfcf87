// Stand-in for Google's transport runtime's Clock (datatransport runtime not served here): a() is
// the time in milliseconds.
package com.google.android.datatransport.runtime.time;

public interface Clock {
    long a();
}
