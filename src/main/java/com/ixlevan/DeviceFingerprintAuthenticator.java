/*
 * Fingerprint-backed AuthService that delegates key, prompt and storage work to a
 * KeystoreAuthenticator built with the fingerprint method and key name and alias. Activation gets
 * or creates a keystore key and encrypts 32 random bytes into an Envelope. In single-fingerprint
 * mode this happens at once; otherwise it happens in a runnable that core.authenticate runs later.
 * Authentication decrypts the ciphertext stored under keyName inside such a runnable. If the
 * decrypt cipher cannot be obtained and the error is recoverable, a second runnable creates the
 * cipher after authentication instead. Results reach the caller only through onSuccess or
 * onFailure.
 */
package com.ixlevan;

import android.content.Context;

import com.ixlevan.encap.android.client.api.ActivationParameter;
import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.AuthMethod;
import com.ixlevan.encap.android.client.api.AuthParameter;
import com.ixlevan.encap.android.client.api.DeviceAndroidFingerprintActivationParameter;
import com.ixlevan.encap.android.client.api.DeviceAndroidFingerprintAuthParameter;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.api.exception.IntegrityViolatedException;
import com.ixlevan.encap.android.client.api.exception.PersistentStorageException;
import com.ixlevan.encap.android.client.api.exception.UnexpectedException;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

import app.nativebridge.StringTable;

public final class DeviceFingerprintAuthenticator implements AuthService {

    /**
     * Supplies the auth method, key name, alias, storage and biometric helper that every operation
     * here reads.
     */
    public final KeystoreAuthenticator core;
    public final Wrapper helper;

    @Override
    public ErrorCodeException notReadyException() {
        return new UnexpectedException(StringTable.lookup(5881));
    }

    public DeviceFingerprintAuthenticator(Context context,
                  ServiceRegistry serviceRegistry,
                  CharSequence packageName) {
        core = new KeystoreAuthenticator(
                context, 
                AuthMethod.DEVICE_ANDROID_FINGERPRINT, 
                serviceRegistry, 
                packageName, 
                StringConstants.FINGERPRINT_KEY_NAME,
                StringConstants.FINGERPRINT_KEY_ALIAS);
        helper = new Wrapper(this);
    }

    @Override
    public void deactivate() throws ErrorCodeException {
        // Deactivation is entirely core.removeEnrollment; no cipher work happens here.
        core.removeEnrollment();
    }

    @Override
    public void activate(ActivationParameter parameter, AsyncCallback<Envelope> 
            callback) throws ErrorCodeException {
        // The cast throws ClassCastException if a parameter of another type is passed.
        DeviceAndroidFingerprintActivationParameter fpParameter =
                (DeviceAndroidFingerprintActivationParameter) parameter;

        // The single-fingerprint flag is passed into key creation, so the key can differ between
        // the two modes.
        final SecretKey key = core.getOrCreateKey(fpParameter
                .isSingleFingerprintEnabled());
        final Cipher encryptCipher = KeystoreAuthenticator.getEncryptCipher(key);
        final Runnable encryptSecret = new Runnable() {
            @Override
            public void run() {
                try {
                    Envelope envelope;
                    try {
                        // Encrypt 32 fresh random bytes with the activation cipher.
                        byte[] secret = RandomSource.getInstance().randomBytes(32);
                        byte[] encrypted = encryptCipher.doFinal(secret);
                        // The envelope holds both the plaintext secret and its ciphertext,
                        // together with the key name and alias that identify the key.
                        envelope = new Envelope(secret, encrypted,
                                core.keyName, core.keyAlias);
                    } catch (GeneralSecurityException exception) {
                        // Crypto failures are turned into ErrorCodeException so the outer catch
                        // reports them through onFailure instead of throwing out of run.
                        throw ErrorMapper.map(exception);
                    }
                    callback.onSuccess(envelope);
                } catch (ErrorCodeException exception) {
                    callback.onFailure(exception);
                }
            }
        };
        // In single-fingerprint mode the secret is encrypted without a prompt. Otherwise the
        // cipher goes to authenticate and is used only when encryptSecret runs.
        if (fpParameter.isSingleFingerprintEnabled()) {
            encryptSecret.run();
            return;
        }
        // core.authenticate gets the cipher, the callback and the runnable, which does the
        // encryption once authentication has run.
        core.authenticate(fpParameter, encryptCipher, callback, encryptSecret);
        
    }

    @Override
    public AuthMethod getAuthMethod() {
        return core.authMethod;
    }

    @Override
    public boolean isActivated() throws IntegrityViolatedException,
            PersistentStorageException {
        // Activation state is read from whether core.storage records this auth method, not from
        // the keystore key.
        return StoredMethodsChecker.isMethodStored(core.authMethod, core.storage);
    }

    @Override
    public void activate(ActivationParameter parameter,
            ActivationListener callback) throws ErrorCodeException {
        DeviceAndroidFingerprintActivationParameter fpParameter =
                (DeviceAndroidFingerprintActivationParameter) parameter;

        final SecretKey key = core.getOrCreateKey(fpParameter
                .isSingleFingerprintEnabled());
        final Cipher encryptCipher = KeystoreAuthenticator.getEncryptCipher(key);
        // Same flow as the AsyncCallback overload, but the encryption step is an
        // ActivationRunnable that reports to an ActivationListener.
        Runnable encryptSecret = new ActivationRunnable(this, encryptCipher, callback);
        if (fpParameter.isSingleFingerprintEnabled()) {
            encryptSecret.run();
            return;
        }
        core.authenticate(fpParameter, encryptCipher, callback, encryptSecret);
    }

    @Override
    public void authenticate(final AuthParameter parameter, final 
            AsyncCallback<Envelope> callback) throws ErrorCodeException {
        try {
            // Creating the decrypt cipher can fail before any prompt; such an ErrorCodeException
            // lands in the catch below.
            final Cipher cipher = core.getDecryptCipher();
            core.authenticate(
                    (DeviceAndroidFingerprintAuthParameter) parameter,
                    cipher, callback, new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The method check runs only inside the runnable, after
                                // authentication. An IllegalArgumentException is not an
                                // ErrorCodeException, so it escapes run instead of reaching
                                // onFailure.
                                if (parameter.getAuthMethod() != core.authMethod) {
                                    throw new IllegalArgumentException(
                                            StringConstants.INVALID_AUTH_METHOD_MESSAGE
                                                    + parameter);
                                }

                                // The cast assumes core.storage.store is an EncryptedStorage; the
                                // ciphertext is looked up under keyName.
                                byte[] encrypted = ((EncryptedStorage) core.storage
                                        .store).getValue(core.keyName);

                                byte[] result = null;
                                try {
                                    // Decrypting with the cipher handed to core.authenticate
                                    // yields the plaintext, which is wrapped in a one-argument
                                    // Envelope.
                                    result = cipher.doFinal(encrypted);
                                } catch (GeneralSecurityException failure) {
                                    throw ErrorMapper.map(failure);
                                }

                                callback.onSuccess(new Envelope(result));
                            } catch (ErrorCodeException failure) {
                                callback.onFailure(failure);
                            }
                        }
                    });
        } catch (ErrorCodeException exception) {
            // Retry path: the cipher is created again once authentication has run.
            final Runnable retry = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Unlike the first path, the cipher is fetched only once authentication
                        // has run, so a failure here is reported through onFailure rather than
                        // thrown.
                        Cipher cipher = core.getDecryptCipher();
                        if (parameter.getAuthMethod() != core.authMethod) {
                            throw new IllegalArgumentException(
                                    StringConstants.INVALID_AUTH_METHOD_MESSAGE
                                            + parameter);
                        }

                        byte[] encrypted = ((EncryptedStorage) core.storage
                                .store).getValue(core.keyName);

                        byte[] result = null;
                        try {
                            result = cipher.doFinal(encrypted);
                        } catch (GeneralSecurityException failure) {
                            throw ErrorMapper.map(failure);
                        }

                        callback.onSuccess(new Envelope(result));
                    } catch (ErrorCodeException failure) {
                        callback.onFailure(failure);
                    }
                }
            };
            // Only errors that BiometricErrors reports as recoverable get the retry. All others
            // propagate to the caller.
            if (!BiometricErrors.isRecoverable(exception)) {
                throw exception;
            }
            // This call passes null instead of a cipher and hands the parameter on without casting
            // it.
            core.authenticate(parameter, null, callback, retry);
        }
    }

    @Override
    public boolean isEnabled() {
        // Reflects only whether the biometric helper reports fingerprint hardware as available,
        // independent of activation.
        return core.biometricHelper.isFingerprintAvailable();
    }

    @Override
    public boolean supports(AuthMethod authMethod) {
        // Seven methods are accepted, covering offline and device PIN and device, fingerprint and
        // biometric-prompt variants. Any other value, including null, gives false.
        final List<AuthMethod> authMethods = new ArrayList<>();
        authMethods.add(AuthMethod.OFFLINE_DEVICE);
        authMethods.add(AuthMethod.OFFLINE_PIN);
        authMethods.add(AuthMethod.DEVICE_PIN);
        authMethods.add(AuthMethod.DEVICE_ANDROID_BIOMETRIC_PROMPT);
        authMethods.add(AuthMethod.DEVICE_ANDROID_FINGERPRINT);
        authMethods.add(AuthMethod.OFFLINE_ANDROID_BIOMETRIC_PROMPT);
        authMethods.add(AuthMethod.OFFLINE_ANDROID_FINGERPRINT);
        return authMethods.contains(authMethod);
    }

    @Override
    public boolean isSupported() {
        // Always true; availability at runtime is reported by isEnabled instead.
        return true;
    }
}
