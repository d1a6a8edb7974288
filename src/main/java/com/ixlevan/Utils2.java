/*
 * Holds no members, and its sole constructor throws a NullPointerException, so it is never
 * instantiated.
 */
package com.ixlevan;

public final class Utils2 {
    public Utils2() {
        throw null;
    }
}
