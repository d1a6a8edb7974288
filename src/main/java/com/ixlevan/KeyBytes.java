package com.ixlevan;

import java.util.Arrays;

/**
 * Key bytes as the SDK's stores hold them. Built from stored bytes it reads them back as they are
 * (bytes and value name the same array); built from a label and a key, its secret is the key
 * followed by the label's bytes, the way the session keys are stored with their key id.
 */
public final class KeyBytes {
    public final byte[] bytes;
    public final byte[] value;
    public final KeyBytes secret;

    public KeyBytes(byte[] bytes) {
        this.bytes = bytes;
        this.value = bytes;
        this.secret = this;
    }

    public KeyBytes(String label, byte[] key) {
        this(ArrayUtils.concat(key, label.getBytes()));
    }

    /** Overwrites the held bytes with zeros. */
    public final void nullify() {
        Arrays.fill(bytes, (byte) 0);
    }
}
