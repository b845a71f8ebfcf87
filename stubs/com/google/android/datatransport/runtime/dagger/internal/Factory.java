// Stand-in for Google's transport runtime's dagger Factory (datatransport runtime not served here):
// a provider of one value.
package com.google.android.datatransport.runtime.dagger.internal;

public interface Factory<T> {
    T get();
}
