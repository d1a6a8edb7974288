package com.ixlevan;

/**
 * Cipher parameters with the nonce (initial vector) that goes with them.
 */
public final class NonceParameters implements Marker2 {
    public final Marker2 parameters;
    public final byte[] nonce;

    public NonceParameters(Marker2 parameters, byte[] nonce, int length) {
        this.parameters = parameters;
        this.nonce = java.util.Arrays.copyOf(nonce, length);
    }
}
