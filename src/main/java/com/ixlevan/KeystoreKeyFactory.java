package com.ixlevan;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.GeneralSecurityException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Makes the key store key an offline method (device or PIN) encrypts its seed with: the same key
 * parameters as KeystoreKeyGenerator's, but usable without the user authenticating, since these
 * methods make their code without a prompt.
 */
public final class KeystoreKeyFactory {

    public static SecretKey createKey(String alias) throws IOException, GeneralSecurityException {
        KeyGenerator keyGenerator = KeyGenerator.getInstance(Constants.KEY_ALGORITHM, StringConstants.HARDWARE_KEYSTORE_TYPE);
        keyGenerator.init(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setKeySize(256)
                .setBlockModes(Constants.BLOCK_MODES)
                .setEncryptionPaddings(Constants.ENCRYPTION_PADDINGS)
                .setRandomizedEncryptionRequired(false)
                .build());
        return keyGenerator.generateKey();
    }
}
