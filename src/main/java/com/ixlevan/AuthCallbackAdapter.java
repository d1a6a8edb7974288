package com.ixlevan;

import android.hardware.biometrics.BiometricPrompt;

import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.DeviceAndroidBiometricPromptAuthParameter;

/**
 * The platform prompt's callback for BiometricAuthImpl: a recognized user runs the task, an error
 * goes to the caller's callback (on the main thread) as the client's biometric error.
 */
public final class AuthCallbackAdapter extends BiometricPrompt.AuthenticationCallback {
    public final BiometricAuthImpl owner;
    public final Runnable onSuccess;
    public final AsyncCallback callback;
    public final DeviceAndroidBiometricPromptAuthParameter params;

    public AuthCallbackAdapter(BiometricAuthImpl owner, Runnable onSuccess, AsyncCallback callback, DeviceAndroidBiometricPromptAuthParameter params) {
        this.owner = owner;
        this.onSuccess = onSuccess;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        owner.notifyFailure(callback, BiometricErrors.create(String.valueOf(errString), errorCode));
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        onSuccess.run();
    }
}
