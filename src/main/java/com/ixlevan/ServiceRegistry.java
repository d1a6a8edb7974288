package com.ixlevan;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.api.exception.UnexpectedException;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Builds, once per controller, the services the SDK's controllers share: the encrypted storage
 * named by the caller (its keys live in the Android key store under that name and are made on
 * first use), the device information collector over it, the recovery data store, the crypto
 * helper and the registration flag reader. Each getter hands out the same instance every time.
 */
public final class ServiceRegistry {
    // The platform key store's type, as KeystoreGcmCipher reads it from the string table.
    private static final String KEY_STORE = app.nativebridge.StringTable.a(3289);

    public final Context context;
    public final PrefsStoreAdapter secureStorage;
    public final DeviceInfoCollector sessionStore;
    public final RecoveryDataStore preferences;
    public final CryptoHelper cryptoHelper;
    public final StorageFlagReader tokenHelper;

    public ServiceRegistry(Context context, String storageName) throws ErrorCodeException {
        this.context = context;
        String alias = Constants.KEY_ALIAS_PREFIX + storageName;
        KeySetCodec codec;
        try {
            codec = new KeySetCodec(loadOrCreate(alias, false), loadOrCreate(alias + Constants.HMAC_ALGORITHM, true));
        } catch (GeneralSecurityException | java.io.IOException e) {
            throw new UnexpectedException(ErrorMapper.describe(e), e);
        }
        this.secureStorage = new PrefsStoreAdapter(new EncryptedStorage(context, storageName, codec));
        this.sessionStore = new DeviceInfoCollector(context, secureStorage);
        this.preferences = new RecoveryDataStore(context);
        this.cryptoHelper = new CryptoHelper(context);
        this.tokenHelper = new StorageFlagReader(secureStorage);
    }

    /** The storage key under alias: the one already in the key store, else a new one. */
    private static SecretKey loadOrCreate(String alias, boolean mac) throws GeneralSecurityException, java.io.IOException {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        keyStore.load(null);
        if (keyStore.containsAlias(alias)) {
            return (SecretKey) keyStore.getKey(alias, null);
        }
        if (mac) {
            KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_HMAC_SHA256, KEY_STORE);
            generator.init(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN).build());
            return generator.generateKey();
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
        generator.init(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setKeySize(256)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM, KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE, KeyProperties.ENCRYPTION_PADDING_PKCS7)
                // KeySetCodec derives the IV of an encrypted entry name from the name itself.
                .setRandomizedEncryptionRequired(false)
                .build());
        return generator.generateKey();
    }

    public final PrefsStoreAdapter getSessionHelper() {
        return secureStorage;
    }

    public final DeviceInfoCollector getSessionStore() {
        return sessionStore;
    }

    public final RecoveryDataStore getPreferences() {
        return preferences;
    }

    public final RecoveryDataStore getKeyStorage() {
        return preferences;
    }

    public final CryptoHelper getCryptoHelper() {
        return cryptoHelper;
    }

    public final CryptoHelper getKeyManager() {
        return cryptoHelper;
    }

    public final StorageFlagReader getTokenHelper() {
        return tokenHelper;
    }
}
