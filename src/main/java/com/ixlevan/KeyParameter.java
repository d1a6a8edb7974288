package com.ixlevan;

/**
 * A secret key's bytes, as given to a MAC or cipher.
 */
public class KeyParameter extends ParamsBase {
    public final byte[] key;

    public KeyParameter(byte[] key) {
        this.key = ArrayUtils.copyBytes(key);
    }
}
