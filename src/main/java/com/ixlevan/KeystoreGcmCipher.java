/*
 * Encrypts and decrypts byte arrays with one Cipher instance, created once from
 * StringConstants.CIPHER_TRANSFORMATION, using a 256-bit secret key that is looked up in a key
 * store by alias or generated there on first use. crypt is synchronized because it re-initializes
 * the shared cipher on every call. getOrCreateKey is static and holds no lock of its own.
 */
package com.ixlevan;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.ixlevan.encap.android.client.api.exception.CryptoException;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public final class KeystoreGcmCipher extends BaseKeyOperation {
    public final Cipher cipher;
    public final RandomSource randomSource;

    public KeystoreGcmCipher() throws CryptoException {
        try {
            // A missing algorithm or padding is rethrown as a CryptoException whose message names
            // the transformation.
            cipher = Cipher.getInstance(StringConstants.CIPHER_TRANSFORMATION);
        } catch (NoSuchPaddingException | NoSuchAlgorithmException e) {
            throw new CryptoException(StringConstants.CIPHER_ERROR_PREFIX + StringConstants.CIPHER_TRANSFORMATION, e);
        }
        randomSource = RandomSource.getInstance();
    }

    /**
     * Encrypts or decrypts data in GCM mode (128-bit tag) with a 256-bit key kept in the key store under the given alias.
     */
    public final synchronized byte[] crypt(boolean isEncrypt, String keyName, byte[] iv, byte[] data) throws CryptoException {
        // The caller supplies the IV for both directions, and decryption needs the same IV that
        // was used to encrypt.
        GCMParameterSpec gcmSpec = new GCMParameterSpec(128, iv);
        try {
            SecretKey key = getOrCreateKey(keyName);
            cipher.init(isEncrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key, gcmSpec);
            // In decrypt mode doFinal also checks the GCM tag; a mismatch throws a
            // GeneralSecurityException, which is wrapped below.
            return cipher.doFinal(data);
        } catch (IOException | GeneralSecurityException e) {
            // The message names the transformation and whether encryption or decryption failed.
            throw new CryptoException(
                    StringConstants.CIPHER_TRANSFORMATION + app.nativebridge.StringTable.a(3290) + (isEncrypt ? StringConstants.ENCRYPT_LABEL : StringConstants.DECRYPT_LABEL) + StringConstants.SUFFIX,
                    e
            );
        }
    }

    public static SecretKey getOrCreateKey(String keyName) throws GeneralSecurityException, IOException {
        // Return the existing key for this alias, if any
        String keyStoreType = app.nativebridge.StringTable.a(3289);
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        // A key store must be loaded before it can be queried; passing null loads it without an
        // input stream.
        keyStore.load(null);
        if (keyStore.containsAlias(keyName)) {
            // No password is passed for this alias.
            return (SecretKey) keyStore.getKey(keyName, null);
        }

        // Generate a new key
        KeyGenParameterSpec.Builder specBuilder = new KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setKeySize(256)
                .setBlockModes(StringConstants.BLOCK_MODE)
                .setEncryptionPaddings(StringConstants.PADDING)
                .setRandomizedEncryptionRequired(false);

        // Generate the key and return it
        KeyGenerator generator = KeyGenerator.getInstance(StringConstants.KEY_ALGORITHM, keyStoreType);
        // The setRandomizedEncryptionRequired(false) call above lets crypt pass its own IV when
        // encrypting; an Android key store key otherwise rejects IVs chosen by the caller for
        // encryption.
        generator.init(specBuilder.build());
        return generator.generateKey();
    }
}
