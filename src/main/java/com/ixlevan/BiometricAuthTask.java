package com.ixlevan;

import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.AuthParameter;
import com.ixlevan.encap.android.client.api.DeviceAndroidBiometricPromptAuthParameter;
import com.ixlevan.encap.android.client.api.StartOfflineAuthenticationResult;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

import javax.crypto.Cipher;

/**
 * Task that runs an offline biometric authentication attempt.
 * On failure it notifies the caller via the provided {@link AsyncCallback} and passes the error
 * to the fallback handler.
 */
public final class BiometricAuthTask implements Runnable {
    /** Session providing the authenticator. */
    public final OfflineBiometricAuthMethod session;

    /** Authentication parameters supplied by the caller. */
    public final AuthParameter authParameter;

    /** Callback that receives results or errors. */
    public final AsyncCallback callback;

    /** Offline authentication result used for the cryptographic operation. */
    public final StartOfflineAuthenticationResult offlineResult;

    /** Handler invoked on authentication failures. */
    public final AuthFallbackHandler errorHandler;

    /** Biometric prompt configuration. */
    public final DeviceAndroidBiometricPromptAuthParameter promptParameter;

    /**
     * Creates a new biometric authentication task.
     *
     * @param session parent offline session
     * @param authParameter authentication parameters
     * @param callback callback invoked on success or failure
     * @param offlineResult offline authentication material
     * @param errorHandler handler invoked to report errors
     * @param promptParameter prompt parameters
     */
    public BiometricAuthTask(OfflineBiometricAuthMethod session, AuthParameter authParameter, AsyncCallback callback, StartOfflineAuthenticationResult offlineResult, AuthFallbackHandler errorHandler, DeviceAndroidBiometricPromptAuthParameter promptParameter) {
        this.session = session;
        this.authParameter = authParameter;
        this.callback = callback;
        this.offlineResult = offlineResult;
        this.errorHandler = errorHandler;
        this.promptParameter = promptParameter;
    }

    /**
     * Runs the authentication flow or notifies the callback of a failure.
     */
    @Override
    public void run() {
        try {
            // The cipher is created before authenticate because authenticate takes it. An
            // ErrorCodeException from either call lands in the catch below, and any other
            // exception leaves run uncaught.
            Cipher cipher = session.authenticator.getDecryptCipher();
            session.authenticator.authenticate(authParameter, callback, cipher, offlineResult);

        } catch (ErrorCodeException errorCodeException) {
            // The handler prompts again for a key that needs the user, and this task then runs
            // again and reports its own result; any other error it hands to the callback.
            errorHandler.authenticateOnKeyError(promptParameter, callback, this, errorCodeException);
        }
    }
}
