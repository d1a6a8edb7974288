package com.ixlevan;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyPair;

/**
 * The stored key of the activated authentication methods: CryptoOperation runs its operation over
 * the session nonce (apply), PublicKeyLoader reads its key pair.
 */
public interface AuthMethodList {
    byte[] apply(byte[] input) throws GeneralSecurityException, IOException;

    KeyPair getKeyPair() throws GeneralSecurityException, IOException;
}
