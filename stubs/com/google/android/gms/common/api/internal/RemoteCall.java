// Stand-in for Google Play services' RemoteCall (play-services-base is not on the class path
// here): a call to a remote service whose result completes the given task source.
package com.google.android.gms.common.api.internal;

public interface RemoteCall<A, B> {
    void accept(A client, B source);
}
