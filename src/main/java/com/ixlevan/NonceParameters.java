package com.ixlevan;

/**
 * Cipher parameters with the nonce (initial vector) that goes with them.
 */
public final class NonceParameters implements CipherParameters {
    public final CipherParameters parameters;
    public final byte[] nonce;

    public NonceParameters(CipherParameters parameters, byte[] nonce, int length) {
        this.parameters = parameters;
        this.nonce = java.util.Arrays.copyOf(nonce, length);
    }
}
