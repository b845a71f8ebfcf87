// Stand-in for an obfuscated Firebase internal (firebase not served here): one component, its
// optional name a and the parts a copy is built from.
package com.google.firebase.components;

public final class b {
    public final String a;
    public final Object b_2;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object g;

    public b(String a, Object b_2, Object c, Object d, Object e, Object f, Object g) {
        this.a = a;
        this.b_2 = b_2;
        this.c = c;
        this.d = d;
        this.e = e;
        this.g = g;
    }
}
