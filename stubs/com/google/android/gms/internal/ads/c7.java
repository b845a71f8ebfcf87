// Stand-in for an obfuscated Mobile Ads SDK internal (play-services-ads not served here): one
// named SDK flag with its default value.
package com.google.android.gms.internal.ads;

public final class c7 {
    public final String name;
    public final Object defaultValue;

    public c7(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
