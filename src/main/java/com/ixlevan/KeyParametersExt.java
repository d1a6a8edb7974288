package com.ixlevan;

import java.math.BigInteger;

/**
 * Diffie-Hellman parameters (p, g, q) with the private value length l, as BouncyCastle's
 * DHParameters holds them.
 */
public final class KeyParametersExt extends org.bouncycastle.crypto.params.DHParameters {
    public KeyParametersExt(BigInteger p, BigInteger g, BigInteger q, int l) {
        super(p, g, q, l);
    }
}
