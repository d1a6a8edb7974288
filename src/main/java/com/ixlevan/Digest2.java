/*
 * Declares a streaming digest: bytes are fed through the update methods, then doFinal writes the
 * result into out, taking the offset before the array.
 */
package com.ixlevan;

public interface Digest2 {
    void updateByte(byte in);

    void update(byte[] in, int inOff, int len);

    int getDigestLength();

    void reset();

    int doFinal(int outOff, byte[] out);

    String getAlgorithm();
}
