/*
 * Offline fingerprint method that routes every step through one KeystoreAuthenticator, built for
 * OFFLINE_ANDROID_FINGERPRINT with the default key alias and name. Activation gets or creates the
 * keystore key and hands an encrypt cipher to an ActivationRunnable, either at once or through the
 * delegate's fingerprint authentication. Authentication hands a decrypt cipher to an AuthRunnable
 * the same way. On a recoverable error it asks again with no cipher and a FallbackAuthRunnable.
 * Enabled, activated and deactivate each read or change the delegate's state.
 */
package com.ixlevan;

import android.content.Context;

import com.ixlevan.encap.android.client.api.ActivationParameter;
import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.AuthMethod;
import com.ixlevan.encap.android.client.api.AuthParameter;
import com.ixlevan.encap.android.client.api.DeviceAndroidFingerprintActivationParameter;
import com.ixlevan.encap.android.client.api.DeviceAndroidFingerprintAuthParameter;
import com.ixlevan.encap.android.client.api.StartOfflineAuthenticationResult;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;
import com.ixlevan.encap.android.client.api.exception.IntegrityViolatedException;
import com.ixlevan.encap.android.client.api.exception.PersistentStorageException;
import com.ixlevan.encap.android.client.api.exception.UnexpectedException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

public final class OfflineFingerprintAuthenticator extends OfflineAuthenticationHandler {
    public final KeystoreAuthenticator delegate;
    public final Wrapper callbackHelper;

    public OfflineFingerprintAuthenticator(Context context, ServiceRegistry restConfig, CharSequence keyStoreSecret) {
        this.delegate = new KeystoreAuthenticator(context, AuthMethod.OFFLINE_ANDROID_FINGERPRINT, restConfig, keyStoreSecret, Constants.DEFAULT_KEY_ALIAS, Constants.DEFAULT_KEY_NAME);
        this.callbackHelper = new Wrapper(this);
    }

    @Override
    public final boolean isEnabled() {
        // Enabled follows only the delegate's fingerprint availability, not whether this method is
        // activated; that is isActivated's job.
        return this.delegate.biometricHelper.isFingerprintAvailable();
    }

    @Override
    public final ErrorCodeException notReadyException() {
        return new UnexpectedException(app.nativebridge.StringTable.a(7056));
    }

    @Override
    public final void activate(ActivationParameter activationParameter, ActivationListener dataKeyCallback)
            throws ErrorCodeException {
        DeviceAndroidFingerprintActivationParameter fp = (DeviceAndroidFingerprintActivationParameter) activationParameter;
        // The single-fingerprint flag is passed to key creation and also decides below whether the
        // cipher goes through fingerprint authentication.
        SecretKey key = this.delegate.getOrCreateKey(fp.isSingleFingerprintEnabled());
        Cipher cipher = KeystoreAuthenticator.getEncryptCipher(key);
        ActivationRunnable runnable = new ActivationRunnable(this, cipher, dataKeyCallback);
        // With single fingerprint enabled, the runnable runs at once on the calling thread with no
        // prompt. Otherwise the delegate gets the cipher and runnable for its fingerprint
        // authentication.
        if (fp.isSingleFingerprintEnabled()) {
            runnable.run();
        } else {
            this.delegate.authenticate(fp, cipher, dataKeyCallback, runnable);
        }
    }

    @Override
    public final void authenticate(AsyncCallback dataKeyCallback, AuthParameter authenticationParameter, StartOfflineAuthenticationResult startAuthResponse)
            throws ErrorCodeException {
        try {
            Cipher cipher = this.delegate.getDecryptCipher();
            // A parameter of another type throws ClassCastException, which the catch below does
            // not handle.
            DeviceAndroidFingerprintAuthParameter fp = (DeviceAndroidFingerprintAuthParameter) authenticationParameter;
            this.delegate.authenticate(fp, cipher, dataKeyCallback, new AuthRunnable(this, authenticationParameter, dataKeyCallback, cipher, startAuthResponse));
        } catch (ErrorCodeException e) {
            FallbackAuthRunnable fallback = new FallbackAuthRunnable(this, authenticationParameter, dataKeyCallback, startAuthResponse);
            // Any ErrorCodeException from getting the cipher or from the first authenticate call
            // lands here. Those that BiometricErrors does not count as recoverable go to the
            // caller unchanged.
            if (!BiometricErrors.isRecoverable(e)) {
                throw e;
            }
            // Retry without a cipher
            this.delegate.authenticate(authenticationParameter, null, dataKeyCallback, fallback);
        }
    }

    @Override
    public final AuthMethod getAuthMethod() {
        return this.delegate.authMethod;
    }

    @Override
    public final void deactivate()
            throws ErrorCodeException {
        this.delegate.removeEnrollment();
    }

    @Override
    public final boolean isActivated()
            throws PersistentStorageException, IntegrityViolatedException {
        // Activated means the method is recorded in the delegate's storage, and reading it may
        // throw storage or integrity errors.
        return StoredMethodsChecker.isMethodStored(this.delegate.authMethod, this.delegate.storage);
    }
}
