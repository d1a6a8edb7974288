package com.ixlevan;

/**
 * A digest that can give output of any length.
 */
public interface ExtendableOutputDigest extends Digest2 {
    int doFinal(byte[] out, int outOff, int outLen);
}
