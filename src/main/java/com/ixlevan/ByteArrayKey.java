/*
 * Wraps a byte array with an integer tag for use as a map or set key: two keys are equal only when
 * their tags match and their arrays hold the same bytes.
 */
package com.ixlevan;

import java.util.Arrays;

public final class ByteArrayKey {

    public final byte[] data;
    public final int tag;

    public ByteArrayKey(byte[] b, int tg) {
        data = ArrayUtils.copyBytes(b);
        tag = tg;
    }

    @Override
    public final boolean equals(Object obj) {
        if(obj instanceof ByteArrayKey == false){
            return false;
        }
        ByteArrayKey cp = (ByteArrayKey)obj;
        if(cp.tag != tag){
            return false;
        }

        return Arrays.equals(data, cp.data);
    }

    @Override
    public final int hashCode() {
        // XOR mixes the tag into the byte hash, so equal keys get equal hashes, which matches
        // equals.
        int h = ArrayUtils.hashBytes(data);
        int b = h^tag;
        return b;
    }

    public ByteArrayKey() {
        throw null;
    }

}
