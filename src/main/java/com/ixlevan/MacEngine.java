/*
 * A keyed MAC: init with a key, feed data through update, then doFinal writes the tag.
 */
package com.ixlevan;

public interface MacEngine {
    int getDigestSize();

    int doFinal(byte[] out) throws InternalException, IllegalStateException;

    void init(KeyParameter params) throws IllegalArgumentException;

    void update(byte[] data, int offset, int len) throws InternalException, IllegalStateException;
}
