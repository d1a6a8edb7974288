/*
 * Builds an offline-authentication start result from a server challenge. The auth method,
 * challenge, UTF-8 content and OTP length are copied across, and the input config is parsed from
 * XML stored under StringConstants.inputConfigKey. The registration id comes from the stored
 * session key when the storage flag is set. isSupported is final and returns false for every
 * subclass.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.StartOfflineAuthenticationResult;
import com.ixlevan.encap.android.client.api.exception.IntegrityViolatedException;
import com.ixlevan.encap.android.client.api.exception.PersistentStorageException;

import app.nativebridge.StringTable;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class OfflineAuthenticationHandler implements AuthenticationStarter {
    @Override
    public final boolean isSupported() {
        return false;
    }

    @Override
    public final StartOfflineAuthenticationResult startOfflineAuthentication(OfflineChallenge server, StorageFlagReader storage) throws PersistentStorageException, IntegrityViolatedException {
        StartOfflineAuthenticationResult offlineAuth = new StartOfflineAuthenticationResult();
        offlineAuth.setAuthMethodsForAuthentication(Arrays.asList(server.authMethod));
        offlineAuth.setChallenge(server.challenge);
        offlineAuth.setContent(server.content.getBytes(StandardCharsets.UTF_8));
        offlineAuth.setOtpLength(server.otpLength);
        String configContent = StringConstants.inputConfigKey;
        // storage.storage must be a PrefsStoreAdapter wrapping an EncryptedStorage, or the casts
        // throw ClassCastException. A storage failure here is not caught and reaches the caller.
        byte[] servedNonce = ((EncryptedStorage) ((PrefsStoreAdapter) storage.storage).store).getValue(configContent);
        // new String(byte[], int, int) decodes with the platform default charset, unlike the UTF-8
        // used for the content.
        offlineAuth.setInputConfig(InputConfigParser.parse(new XmlProperties(new String(servedNonce, 0, servedNonce.length))));
        KeyBytes key = null;
        try {
            if (storage.readFlag()) {
                key = new KeyBytes(((EncryptedStorage) ((PrefsStoreAdapter) storage.storage).store).getValue(StringConstants.KEY_SESSION));
            }
        } catch (PersistentStorageException | IntegrityViolatedException ex) {
            Logger.getLogger(StorageFlagReader.class.getName()).log(Level.SEVERE, (String) null, ex);
        }
        String registrationId = key != null ? new String(key.value) : StringTable.lookup(3864);
        offlineAuth.setRegistrationId(registrationId);
        return offlineAuth;
    }

}
