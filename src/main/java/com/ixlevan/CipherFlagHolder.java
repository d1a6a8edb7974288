/*
 * Immutable cipher parameter with one boolean; Client fills it from the spec's point-compression
 * flag.
 */
package com.ixlevan;

public final class CipherFlagHolder implements CipherParameters {
    public final boolean flag;

    public CipherFlagHolder(boolean flag) {
        this.flag = flag;
    }
}
