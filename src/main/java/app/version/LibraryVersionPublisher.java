/*
 * Builds a user-agent string of space-separated name/version tokens. The text for the set passed
 * at construction is computed once; getUserAgent then appends tokens for whatever LibraryVersion
 * entries are in the HashSet held by typedCallback at call time.
 */
package app.version;

import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersionPublisher implements UserAgentPublisher {
    public final TypedCallback typedCallback;
    public final String userAgent;

    public LibraryVersionPublisher(Set set, TypedCallback typedCallback) {
        this.userAgent = buildUserAgent(set);
        this.typedCallback = typedCallback;
    }

    /**
     * The set {core/1.2, ads/3} becomes "core/1.2 ads/3" in iteration order; an empty set gives an
     * empty string, and a non-LibraryVersion element throws ClassCastException.
     */
    public static String buildUserAgent(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion) it.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public final String getUserAgent() {
        TypedCallback typedCallback = this.typedCallback;
        Set unmodifiableSet;
        synchronized ((HashSet) typedCallback.value) {
            unmodifiableSet = Collections.unmodifiableSet((HashSet) typedCallback.value);
        }
        String str = this.userAgent;
        if (unmodifiableSet.isEmpty()) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str);
        sb.append(' ');
        Set registeredVersions;
        // Copied under the set's lock so buildUserAgent iterates a snapshot rather than the live
        // set.
        synchronized ((HashSet) typedCallback.value) {
            registeredVersions = new HashSet((HashSet) typedCallback.value);
        }
        sb.append(buildUserAgent(registeredVersions));
        return sb.toString();
    }
}
