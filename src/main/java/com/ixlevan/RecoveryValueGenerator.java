package com.ixlevan;

import com.ixlevan.encap.android.client.api.exception.CryptoException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Makes the recovery values SessionController stores with a new activation: each generate gives
 * the hex digest (the SDK's digest algorithm) of the client marker followed by 32 fresh random
 * bytes, so two calls give two unrelated values.
 */
public final class RecoveryValueGenerator {
    public final String marker;

    public RecoveryValueGenerator(String marker) {
        this.marker = marker;
    }

    public final String generate() throws CryptoException {
        try {
            MessageDigest digest = MessageDigest.getInstance(Constants.DIGEST_ALGORITHM);
            digest.update(marker.getBytes());
            digest.update(RandomSource.getInstance().randomBytes(32));
            return HexUtils.bytesToHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new CryptoException(Constants.DIGEST_FAILED, e);
        }
    }
}
