/*
 * Holds one AuthBase reference, fixed when constructed.
 */
package com.ixlevan;

public final class Wrapper {
    public final AuthBase value;

    public Wrapper(AuthBase key) {
        this.value = key;
    }
}
