package com.ixlevan;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.DeviceAndroidBiometricPromptAuthParameter;

/**
 * The library prompt's callback for BiometricAuthenticator: a recognized user runs the task, an
 * error ends the prompt and goes to the caller's callback as the client's biometric error.
 */
public final class AuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final BiometricAuthenticator owner;
    public final Runnable onSuccess;
    public final AsyncCallback callback;
    public final DeviceAndroidBiometricPromptAuthParameter param;

    public AuthCallback(BiometricAuthenticator owner, Runnable onSuccess, AsyncCallback callback, DeviceAndroidBiometricPromptAuthParameter param) {
        this.owner = owner;
        this.onSuccess = onSuccess;
        this.callback = callback;
        this.param = param;
    }

    @Override
    public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
        callback.onFailure(BiometricErrors.create(String.valueOf(errString), errorCode));
    }

    @Override
    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
        onSuccess.run();
    }
}
