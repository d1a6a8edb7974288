package com.ixlevan;

import java.security.spec.AlgorithmParameterSpec;

/**
 * The parameters of an ECIES message for Client: KDF derivation bytes, MAC encoding bytes, MAC and
 * cipher key sizes in bits, the cipher's nonce and whether the ephemeral point is compressed.
 */
public final class EciesSpec implements AlgorithmParameterSpec {
    public final byte[] derivation;
    public final byte[] encoding;
    public final int macKeySize;
    public final int cipherKeySize;
    public final byte[] nonce;
    public final boolean pointCompression;

    public EciesSpec(int macKeySize, int cipherKeySize, byte[] nonce) {
        this(null, null, macKeySize, cipherKeySize, nonce, false);
    }

    public EciesSpec(byte[] derivation, byte[] encoding, int macKeySize, int cipherKeySize, byte[] nonce, boolean pointCompression) {
        this.derivation = ArrayUtils.copyBytes(derivation);
        this.encoding = ArrayUtils.copyBytes(encoding);
        this.macKeySize = macKeySize;
        this.cipherKeySize = cipherKeySize;
        this.nonce = ArrayUtils.copyBytes(nonce);
        this.pointCompression = pointCompression;
    }
}
