package com.ixlevan;

import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/**
 * Activates a biometric method once its prompt (if any) has passed: a fresh 32-byte secret is
 * encrypted with the key's cipher, and the listener gets an Envelope with the secret, its
 * ciphertext and the method's key name and counter name. An online method hands the secret as
 * the primary data; an offline one keeps it as the extra data, its primary left empty.
 */
public final class ActivationRunnable implements Runnable {
    public final KeystoreAuthenticator keystore;
    public final Cipher cipher;
    public final ActivationListener listener;
    public final boolean offline;

    public ActivationRunnable(DeviceFingerprintAuthenticator method, Cipher cipher, ActivationListener listener) {
        this(method.core, cipher, listener, false);
    }

    public ActivationRunnable(DeviceBiometricPromptAuthenticator method, Cipher cipher, ActivationListener listener) {
        this(method.authenticator, cipher, listener, false);
    }

    public ActivationRunnable(OfflineFingerprintAuthenticator method, Cipher cipher, ActivationListener listener) {
        this(method.delegate, cipher, listener, true);
    }

    public ActivationRunnable(OfflineBiometricAuthMethod method, Cipher cipher, ActivationListener listener) {
        this(method.authenticator, cipher, listener, true);
    }

    public ActivationRunnable(KeystoreAuthenticator keystore, Cipher cipher, ActivationListener listener, boolean offline) {
        this.keystore = keystore;
        this.cipher = cipher;
        this.listener = listener;
        this.offline = offline;
    }

    @Override
    public final void run() {
        try {
            byte[] secret = RandomSource.getInstance().randomBytes(32);
            byte[] encrypted;
            try {
                encrypted = cipher.doFinal(secret);
            } catch (GeneralSecurityException e) {
                throw ErrorMapper.map(e);
            }
            listener.onSuccess(offline
                    ? new Envelope(null, encrypted, keystore.keyName, keystore.keyAlias, secret)
                    : new Envelope(secret, encrypted, keystore.keyName, keystore.keyAlias));
        } catch (ErrorCodeException e) {
            listener.onFailure(e);
        }
    }
}
