/*
 * Creates a 256-bit secret key for encrypt and decrypt that requires user authentication. It tries
 * a StrongBox-backed key first and retries without StrongBox only when StrongBox is unavailable.
 * generateKey gets a KeyGenerator for Constants.KEY_ALGORITHM from a provider named by a string
 * table entry and starts a builder for the alias. generateKeyWithFallback then applies
 * configureBuilder before each attempt.
 */
package com.ixlevan;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.security.keystore.StrongBoxUnavailableException;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public final class KeystoreKeyGenerator {

    public static SecretKey generateKey(String keyAlias, int userAuthValiditySeconds) throws KeyStoreException, IOException, NoSuchAlgorithmException, CertificateException, NoSuchProviderException, InvalidAlgorithmParameterException {
        String provider = app.nativebridge.StringTable.a(4206);
        KeyStore keyStore = KeyStore.getInstance(provider);
        keyStore.load(null);
        KeyGenerator keyGenerator = KeyGenerator.getInstance(Constants.KEY_ALGORITHM, provider);
        KeyGenParameterSpec.Builder keyGenParameterSpecBuilder =
                new KeyGenParameterSpec.Builder(
                        keyAlias,
                        KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
        return generateKeyWithFallback(keyGenerator, keyGenParameterSpecBuilder, userAuthValiditySeconds);
    }

    public static SecretKey generateKeyWithFallback(KeyGenerator keyGenerator,
                                                    KeyGenParameterSpec.Builder keyGenParameterSpecBuilder,
                                                    int userAuthValidityDurationSeconds) throws InvalidAlgorithmParameterException {

        try {
            keyGenParameterSpecBuilder = configureBuilder(keyGenParameterSpecBuilder, userAuthValidityDurationSeconds);
            // The builder is shared by both attempts, so each sets the StrongBox flag explicitly;
            // the retry must turn it back off.
            keyGenerator.init(
                    keyGenParameterSpecBuilder
                            .setIsStrongBoxBacked(true)
                            .build());
            return keyGenerator.generateKey();
        } catch (StrongBoxUnavailableException ignored) {
            // Retry without StrongBox
            keyGenParameterSpecBuilder = configureBuilder(keyGenParameterSpecBuilder, userAuthValidityDurationSeconds);
            keyGenerator.init(
                    keyGenParameterSpecBuilder
                            .setIsStrongBoxBacked(false)
                            .build());
            return keyGenerator.generateKey();
        }
    }

    public static KeyGenParameterSpec.Builder configureBuilder(KeyGenParameterSpec.Builder keyGenParameterSpecBuilder, int userAuthValidityDurationSeconds) {
        // Randomized encryption is switched off so callers may supply their own IV.
        keyGenParameterSpecBuilder.setKeySize(256)
                .setBlockModes(Constants.BLOCK_MODES)
                .setEncryptionPaddings(Constants.ENCRYPTION_PADDINGS)
                .setRandomizedEncryptionRequired(false)
                .setUserAuthenticationRequired(true);

        // From API level R, -1 is mapped to 0, which demands authentication on every use, and only
        // a device credential (PIN, pattern or password) is accepted. Earlier versions take the
        // value unchanged, where -1 means every use. A value of 30 gives 30 seconds on both paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            keyGenParameterSpecBuilder.setUserAuthenticationParameters(
                    userAuthValidityDurationSeconds == -1 ? 0 : userAuthValidityDurationSeconds,
                    KeyProperties.AUTH_DEVICE_CREDENTIAL
            );
        } else {
            keyGenParameterSpecBuilder.setUserAuthenticationValidityDurationSeconds(userAuthValidityDurationSeconds);
        }

        return keyGenParameterSpecBuilder;

    }
}
