package com.ixlevan;

import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.DeviceAndroidBiometricPromptAuthParameter;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

import javax.crypto.Cipher;

/**
 * Shows a biometric prompt and runs the given task once the user is recognized: with a cipher
 * bound to the prompt, or, after a key error, without one.
 */
public interface AuthFallbackHandler {
    void authenticateWithCipher(Cipher cipher, DeviceAndroidBiometricPromptAuthParameter param, AsyncCallback callback, Runnable onSuccess);

    void authenticateOnKeyError(DeviceAndroidBiometricPromptAuthParameter param, AsyncCallback callback, Runnable onSuccess, ErrorCodeException e);

    void authenticateAfterError(DeviceAndroidBiometricPromptAuthParameter param, AsyncCallback callback, Runnable onSuccess, ErrorCodeException e) throws ErrorCodeException;
}
