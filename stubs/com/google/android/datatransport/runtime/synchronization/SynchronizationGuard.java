// Stand-in for Google's transport runtime's SynchronizationGuard (datatransport runtime not served
// here): only its CriticalSection, whose a() is the guarded work.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    interface CriticalSection<T> {
        T a();
    }
}
