package com.ixlevan;

import android.content.Context;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.UserNotAuthenticatedException;

import androidx.biometric.BiometricManager;

import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.AuthMethod;
import com.ixlevan.encap.android.client.api.AuthParameter;
import com.ixlevan.encap.android.client.api.FinishOfflineAuthenticationResult;
import com.ixlevan.encap.android.client.api.StartOfflineAuthenticationResult;
import com.ixlevan.encap.android.client.api.exception.CryptoException;
import com.ixlevan.encap.android.client.api.exception.ErrorCode;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.util.UniqueArrayList;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

/**
 * The key store side of one biometric method. Its key lives in the key store under the prefix,
 * the key name and a slot (0 or 1); the counter stored under keyAlias names the slot in use, and
 * an activation makes its key in the other one. The secret the key encrypts is stored under the
 * key name. The prompts run through the fingerprint helper or a biometric prompt handler.
 */
public final class KeystoreAuthenticator {
    /** How long one prompt lets a single-prompt key be used, in seconds. */
    public static final int SINGLE_PROMPT_VALIDITY_SECONDS = 30;

    public final Context context;
    public final AuthMethod authMethod;
    public final PrefsStoreAdapter storage;
    public final CryptoHelper cryptoHelper;
    public final BiometricHelper biometricHelper;
    public final CharSequence prefix;
    public final String keyName;
    public final String keyAlias;

    public KeystoreAuthenticator(Context context, AuthMethod authMethod, ServiceRegistry registry, CharSequence prefix, String keyName, String keyAlias) {
        this.context = context;
        this.authMethod = authMethod;
        this.storage = registry.getSessionHelper();
        this.cryptoHelper = registry.getKeyManager();
        this.biometricHelper = new BiometricHelper(context);
        this.prefix = prefix;
        this.keyName = keyName;
        this.keyAlias = keyAlias;
    }

    /** Whether a strong biometric can be used on this device now. */
    public boolean isAvailable() {
        return BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS;
    }

    /** The key for the next activation, made in the slot the stored counter does not name. */
    public SecretKey getOrCreateKey(boolean singlePrompt) throws ErrorCodeException {
        String alias = prefix + keyName + FlagParser.readInvertedFlag(storage, keyAlias);
        try {
            return KeystoreKeyGenerator.generateKey(alias, singlePrompt ? SINGLE_PROMPT_VALIDITY_SECONDS : -1);
        } catch (GeneralSecurityException | IOException | RuntimeException e) {
            throw new CryptoException(e.getMessage(), e);
        }
    }

    public static Cipher getEncryptCipher(SecretKey key) throws ErrorCodeException {
        return initCipher(Cipher.ENCRYPT_MODE, key);
    }

    /** A cipher that decrypts the stored secret with the key of the slot in use. */
    public Cipher getDecryptCipher() throws ErrorCodeException {
        int slot = -99;
        if (storage.contains(keyAlias)) {
            try {
                slot = Integer.parseInt(new String(((EncryptedStorage) storage.store).getValue(keyAlias)));
            } catch (NumberFormatException e) {
                slot = Integer.MIN_VALUE;
            }
        }
        SecretKey key;
        try {
            KeyStore keyStore = KeyStore.getInstance(StringConstants.HARDWARE_KEYSTORE_TYPE);
            keyStore.load(null);
            key = (SecretKey) keyStore.getKey(prefix + keyName + slot, null);
        } catch (GeneralSecurityException | IOException | RuntimeException e) {
            throw new CryptoException(e.getMessage(), e);
        }
        return initCipher(Cipher.DECRYPT_MODE, key);
    }

    /** A key that waits for the user, or one a new enrollment invalidated, gives its own error code. */
    public static Cipher initCipher(int mode, SecretKey key) throws ErrorCodeException {
        try {
            Cipher cipher = Cipher.getInstance(StringConstants.KEYSTORE_TRANSFORMATION);
            cipher.init(mode, key);
            return cipher;
        } catch (UserNotAuthenticatedException e) {
            throw new CryptoException(e.getMessage(), e, ErrorCode.clientErrorKeyUserNotAuthenticated);
        } catch (KeyPermanentlyInvalidatedException e) {
            throw new CryptoException(e.getMessage(), e, ErrorCode.clientErrorAuthDataInvalidated);
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new CryptoException(e.getMessage(), e);
        }
    }

    /** Scans a fingerprint, the cipher bound to it when there is one; onSuccess runs once it is recognized. */
    public void authenticate(AuthParameter parameter, Cipher cipher, AsyncCallback callback, Runnable onSuccess) {
        biometricHelper.authenticate(parameter, cipher, new RunOnSuccessCallback(callback, onSuccess));
    }

    /** Finishes an offline authentication: the stored secret, decrypted by the cipher, makes the one-time code. */
    public void authenticate(AuthParameter parameter, AsyncCallback callback, Cipher cipher, StartOfflineAuthenticationResult startResult) {
        byte[] secret = null;
        try {
            secret = cipher.doFinal(((EncryptedStorage) storage.store).getValue(keyName));
            byte[] properties = ((EncryptedStorage) storage.store).getValue(StringConstants.KEY_PROPERTIES);
            String otpSetting = new XmlProperties(new String(properties, 0, properties.length)).getProperty(StringConstants.OTP_ALGORITHM);
            StringBuffer otp = new HotpGenerator(cryptoHelper).generateOtp(secret, null, startResult.getChallenge(), startResult.getContextContent(), startResult.getOtpLength(), otpSetting);
            callback.onSuccess(new FinishOfflineAuthenticationResult(otp));
        } catch (Exception e) {
            callback.onFailure(ErrorMapper.map(e));
        } finally {
            if (secret != null) {
                SecureRandomUtil.fillRandom(secret);
            }
        }
    }

    /** Deactivates the method: drops it from the stored methods, deletes both slots' keys and the stored secret. */
    public void removeEnrollment() throws ErrorCodeException {
        if (!StoredMethodsChecker.isMethodStored(authMethod, storage)) {
            return;
        }
        try {
            storage.clearAll();
            String key = StringConstants.KEY_AUTH_METHODS;
            ArrayList<AuthMethod> methods = new UniqueArrayList<>(AuthMethod.createAuthMethods(new ArrayList<>(storage.getStringSet(key))));
            methods.remove(authMethod);
            ArrayList<String> names = new ArrayList<>();
            for (AuthMethod method : methods) {
                names.add(method.toString());
            }
            storage.putList(key, names);
            try {
                KeyStore keyStore = KeyStore.getInstance(StringConstants.HARDWARE_KEYSTORE_TYPE);
                keyStore.load(null);
                for (int slot = 0; slot < 2; slot++) {
                    if (keyStore.containsAlias(prefix + keyName + slot)) {
                        keyStore.deleteEntry(prefix + keyName + slot);
                    }
                }
            } catch (GeneralSecurityException | IOException | RuntimeException e) {
                throw new CryptoException(e.getMessage(), e);
            }
            storage.remove(keyName);
            storage.reset();
        } finally {
            storage.flush();
        }
    }
}
