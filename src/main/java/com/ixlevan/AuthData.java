package com.ixlevan;

/**
 * What AuthController.buildAuthData derives for one request from the stored key material and the
 * session: the proof (a MAC over the session nonce), the key wrapped for the server, digests of
 * the nonce, secret and masked key, the stored key's suffix and the encrypted device data. The
 * secret and masked key themselves are kept so the caller can derive further keys and wipe them.
 */
public final class AuthData {
    public final byte[] proof;
    public final byte[] wrappedKey;
    public final byte[] nonceDigest;
    public final String keySuffix;
    public final CryptoOperation operation;
    public final byte[] secretDigest;
    public final byte[] maskedDigest;
    public final byte[] secretBytes;
    public final byte[] maskedKey;

    public AuthData(byte[] proof, byte[] wrappedKey, byte[] nonceDigest, String keySuffix, CryptoOperation operation,
                    byte[] secretDigest, byte[] maskedDigest, byte[] secretBytes, byte[] maskedKey) {
        this.proof = proof;
        this.wrappedKey = wrappedKey;
        this.nonceDigest = nonceDigest;
        this.keySuffix = keySuffix;
        this.operation = operation;
        this.secretDigest = secretDigest;
        this.maskedDigest = maskedDigest;
        this.secretBytes = secretBytes;
        this.maskedKey = maskedKey;
    }
}
