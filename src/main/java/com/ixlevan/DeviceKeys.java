package com.ixlevan;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Collections;
import java.util.List;

import app.nativebridge.StringTable;

/**
 * The device key pair in the platform key store (the store type SessionController opens, table
 * entry 7864), under the default key alias and made on first use: getKeyPair gives it,
 * apply signs its input with its private key. aliases are the aliases SessionController deletes
 * when it clears the device keys. The algorithm names are the SDK's constants.
 */
public final class DeviceKeys implements AuthMethodList {
    public final List<String> aliases = Collections.singletonList(Constants.DEFAULT_KEY_ALIAS);

    @Override
    public KeyPair getKeyPair() throws GeneralSecurityException, IOException {
        String storeType = StringTable.get(7864);
        KeyStore keyStore = KeyStore.getInstance(storeType);
        keyStore.load(null);
        String alias = aliases.get(0);
        if (keyStore.containsAlias(alias)) {
            return new KeyPair(keyStore.getCertificate(alias).getPublicKey(), (PrivateKey) keyStore.getKey(alias, null));
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance(StringConstants.DEVICE_KEY_ALGORITHM, storeType);
        generator.initialize(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN)
                .setDigests(KeyProperties.DIGEST_SHA256)
                .build());
        return generator.generateKeyPair();
    }

    @Override
    public byte[] apply(byte[] input) throws GeneralSecurityException, IOException {
        Signature signature = Signature.getInstance(StringConstants.DEVICE_SIGNATURE_ALGORITHM);
        signature.initSign(getKeyPair().getPrivate());
        signature.update(input);
        return signature.sign();
    }
}
