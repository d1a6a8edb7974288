/*
 * Runs biometric-prompt activation and authentication over a keystore key held by a
 * KeystoreAuthenticator. Both flows build a cipher from the key, then wrap the real work in a
 * Runnable. For an AsyncCallback the Runnable encrypts a fresh secret on activation, or decrypts
 * the stored ciphertext on authentication, and reports the result to the callback. Whether that
 * Runnable runs at once or after a prompt is decided by the chosen AuthFallbackHandler and the
 * single-prompt flag. State check, removal and availability are all delegated to the same
 * KeystoreAuthenticator.
 */
package com.ixlevan;

import android.content.Context;

import com.ixlevan.encap.android.client.api.ActivationParameter;
import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.AuthMethod;
import com.ixlevan.encap.android.client.api.AuthParameter;
import com.ixlevan.encap.android.client.api.DeviceAndroidBiometricPromptActivationParameter;
import com.ixlevan.encap.android.client.api.DeviceAndroidBiometricPromptAuthParameter;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.api.exception.IntegrityViolatedException;
import com.ixlevan.encap.android.client.api.exception.PersistentStorageException;
import com.ixlevan.encap.android.client.api.exception.UnexpectedException;
import com.ixlevan.encap.android.client.util.ClassUtil;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

public final class DeviceBiometricPromptAuthenticator implements AuthService {

    /**
     * Shared by every method here; its authMethod, keyName, keyAlias and storage fields supply the
     * values the workers read.
     */
    public final KeystoreAuthenticator authenticator;
    public final Wrapper wrapper;

    /**
     * The authenticator is always built for DEVICE_ANDROID_BIOMETRIC_PROMPT with the fixed alias
     * prefix and key name from Constants.
     */
    public DeviceBiometricPromptAuthenticator(Context context, ServiceRegistry authContext, CharSequence localizedDescription) {

        authenticator = new KeystoreAuthenticator(context,
                AuthMethod.DEVICE_ANDROID_BIOMETRIC_PROMPT,
                authContext,
                localizedDescription,
                Constants.KEY_ALIAS_PREFIX,
                Constants.KEY_NAME);
        wrapper = new Wrapper(this);
    }

    @Override
    public void activate(ActivationParameter parameter, ActivationListener listener) throws ErrorCodeException {
        DeviceAndroidBiometricPromptActivationParameter typedParameter
                = (DeviceAndroidBiometricPromptActivationParameter) parameter;

        // The single-prompt flag is handed to getOrCreateKey and also decides below whether a
        // prompt is shown at all.
        SecretKey key = authenticator.getOrCreateKey(typedParameter.isSingleBiometricPromptEnabled());
        Cipher cipher = KeystoreAuthenticator.getEncryptCipher(key);
        // BiometricAuthenticator is chosen when Constants.AUTH_LIBRARY_CLASS is found,
        // BiometricAuthImpl otherwise. activate and authenticate make the same choice each time
        // they are called.
        AuthFallbackHandler authFallbackHandler = ClassUtil.isClassFound(Constants.AUTH_LIBRARY_CLASS)
                ? new BiometricAuthenticator() : new BiometricAuthImpl();
        ActivationRunnable workerRunnable = new ActivationRunnable(this, cipher, listener);

        // With single prompt enabled the worker runs synchronously on the calling thread with no
        // prompt; otherwise the handler prompts with the cipher and runs the worker afterwards.
        if (typedParameter.isSingleBiometricPromptEnabled()) {
            workerRunnable.run();
        } else {
            authFallbackHandler.authenticateWithCipher(cipher, typedParameter, listener, workerRunnable);
        }
    }

    @Override
    public void activate(ActivationParameter parameter, AsyncCallback<Envelope> callback) throws ErrorCodeException {
        DeviceAndroidBiometricPromptActivationParameter typedParameter
                = (DeviceAndroidBiometricPromptActivationParameter) parameter;

        SecretKey key = authenticator.getOrCreateKey(typedParameter.isSingleBiometricPromptEnabled());
        Cipher cipher = KeystoreAuthenticator.getEncryptCipher(key);

        AuthFallbackHandler authFallbackHandler = ClassUtil.isClassFound(Constants.AUTH_LIBRARY_CLASS)
                ? new BiometricAuthenticator() : new BiometricAuthImpl();

        // Inner try maps a GeneralSecurityException from doFinal to an ErrorCodeException, which
        // the outer catch then delivers to callback.onFailure. So every crypto failure reaches the
        // callback instead of escaping run().
        Runnable workerRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    Envelope envelope;
                    try {
                        // Each activation produces a fresh secret. The envelope carries it in both
                        // plain and encrypted form, together with the key name and key alias.
                        byte[] secret = RandomSource.getInstance().randomBytes(32);
                        byte[] encryptedSecret = cipher.doFinal(secret);
                        envelope = new Envelope(secret, encryptedSecret, authenticator.keyName, authenticator.keyAlias);
                    } catch (GeneralSecurityException securityException) {
                        throw ErrorMapper.map(securityException);
                    }
                    callback.onSuccess(envelope); // AuthService Did Activate
                } catch (ErrorCodeException e) {
                    callback.onFailure(e);
                }
            }
        };


        // Same branching as the listener overload: run now without a prompt, or prompt first with
        // the encrypt cipher.
        if (typedParameter.isSingleBiometricPromptEnabled()) {
            workerRunnable.run();
        } else {
            authFallbackHandler.authenticateWithCipher(cipher, typedParameter, callback, workerRunnable);
        }
    }

    @Override
    public AuthMethod getAuthMethod() {
        return authenticator.authMethod;
    }

    @Override
    public void authenticate(AuthParameter parameter, AsyncCallback<Envelope> callback) throws ErrorCodeException {
        DeviceAndroidBiometricPromptAuthParameter typedParameter
                = (DeviceAndroidBiometricPromptAuthParameter) parameter;

        AuthFallbackHandler authFallbackHandler = ClassUtil.isClassFound(Constants.AUTH_LIBRARY_CLASS)
                ? new BiometricAuthenticator() : new BiometricAuthImpl();

        try {
            // If getting the decrypt cipher fails, nothing below in this try runs and control
            // moves to the catch, which rebuilds the whole flow through authenticateAfterError.
            final Cipher cipher = authenticator.getDecryptCipher();
            Runnable workerRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The method check happens inside the worker, so after any prompt.
                        // IllegalArgumentException is unchecked, so the catch below does not take
                        // it and it leaves run() rather than reaching the callback.
                        if (parameter.getAuthMethod() != authenticator.authMethod) {
                            throw new IllegalArgumentException(Constants.UNEXPECTED_AUTH_METHOD_MESSAGE + parameter);
                        }
                        // The ciphertext is read from storage under keyName. The success envelope
                        // holds only the decrypted secret.
                        byte[] encryptedSecret = ((EncryptedStorage) authenticator.storage.store).getValue(authenticator.keyName);
                        byte[] secret;
                        try {
                            secret = cipher.doFinal(encryptedSecret);
                        } catch (GeneralSecurityException securityException) {
                            throw ErrorMapper.map(securityException);
                        }
                        Envelope envelope = new Envelope(secret);
                        callback.onSuccess(envelope); // AuthService Did Authenticate
                    } catch (ErrorCodeException e) {
                        callback.onFailure(e);
                    }
                }
            };
            // The handler is given the already-built decrypt cipher and runs the worker once the
            // prompt succeeds.
            authFallbackHandler.authenticateWithCipher(cipher, typedParameter, callback, workerRunnable);
        } catch (ErrorCodeException e) {
            // Error path: the cipher could not be obtained up front, so the worker below fetches
            // it itself on each run.
            final AuthFallbackHandler handler = authFallbackHandler;
            Runnable workerRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Getting the cipher inside run() lets a retry after
                        // authenticateOnKeyError try the key again. Any ErrorCodeException from
                        // here on goes to the handler rather than straight to the callback.
                        Cipher cipher = authenticator.getDecryptCipher();
                        if (parameter.getAuthMethod() != authenticator.authMethod) {
                            throw new IllegalArgumentException(Constants.UNEXPECTED_AUTH_METHOD_MESSAGE + parameter);
                        }
                        byte[] encryptedSecret = ((EncryptedStorage) authenticator.storage.store).getValue(authenticator.keyName);
                        byte[] secret;
                        try {
                            secret = cipher.doFinal(encryptedSecret);
                        } catch (GeneralSecurityException securityException) {
                            throw ErrorMapper.map(securityException);
                        }
                        Envelope envelope = new Envelope(secret);
                        callback.onSuccess(envelope); // AuthService Did Authenticate
                    } catch (ErrorCodeException e) {
                        // The handler prompts again for a key that needs the user and runs this
                        // same worker after; any other error it hands to the callback.
                        handler.authenticateOnKeyError(typedParameter, callback, this, e);
                    }
                }
            };
            // The original error e is passed on so the handler can decide how to act before
            // running the worker.
            authFallbackHandler.authenticateAfterError(typedParameter, callback, workerRunnable, e);
        }
    }

    @Override
    public void deactivate() throws ErrorCodeException {
        // Enrollment removal is delegated to the KeystoreAuthenticator.
        authenticator.removeEnrollment();
    }

    @Override
    public boolean isActivated() throws PersistentStorageException, IntegrityViolatedException {
        // Activated means this auth method is recorded in the authenticator's storage, as checked
        // by StoredMethodsChecker.
        return StoredMethodsChecker.isMethodStored(authenticator.authMethod, authenticator.storage);
    }

    @Override
    public boolean isEnabled() {
        return authenticator.isAvailable();
    }

    @Override
    public boolean supports(AuthMethod method) {
        // A fresh list of six methods is built on each call and answered by membership; any method
        // not added here returns false.
        List<AuthMethod> supportedMethods = new ArrayList<AuthMethod>();
        supportedMethods.add(AuthMethod.OFFLINE_DEVICE);
        supportedMethods.add(AuthMethod.OFFLINE_PIN);
        supportedMethods.add(AuthMethod.DEVICE_PIN);
        supportedMethods.add(AuthMethod.DEVICE_ANDROID_FINGERPRINT);
        supportedMethods.add(AuthMethod.OFFLINE_ANDROID_BIOMETRIC_PROMPT);
        supportedMethods.add(AuthMethod.OFFLINE_ANDROID_FINGERPRINT);
        return supportedMethods.contains(method);
    }

    @Override
    public boolean isSupported() {
        // Constant: reported as supported regardless of device state.
        return true;
    }

    @Override
    public ErrorCodeException notReadyException() {
        // Message text comes from the string table entry 3843.
        return new UnexpectedException(app.nativebridge.StringTable.get(3843));
    }
}
