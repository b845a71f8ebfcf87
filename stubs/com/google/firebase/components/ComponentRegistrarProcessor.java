// Stand-in for Firebase's ComponentRegistrarProcessor (firebase not served here): nothing here calls
// its members.
package com.google.firebase.components;

public interface ComponentRegistrarProcessor {
}
