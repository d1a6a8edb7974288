/*
 * Builds and starts AndroidX BiometricPrompt sessions limited to strong biometrics, as an
 * AuthFallbackHandler. Each entry point calls createPrompt to bind a prompt to the parameter's
 * fragment or activity and an AuthCallback, then buildPromptInfo for the dialog text. The first
 * attempt can carry a Cipher in a CryptoObject; the two error paths either show a new prompt
 * without a crypto object or pass the error on.
 */
package com.ixlevan;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;

import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.DeviceAndroidBiometricPromptAuthParameter;
import com.ixlevan.encap.android.client.api.exception.ErrorCode;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

import javax.crypto.Cipher;

/**
 * Shows a BiometricPrompt for the given parameters, with or without a cipher.
 */
public final class BiometricAuthenticator implements com.ixlevan.AuthFallbackHandler {
    /**
     * Cleared by buildPromptInfo, so every newly built prompt starts with it false.
     */
    public boolean authenticating;

    /**
     * BIOMETRIC_STRONG excludes device credentials, so the parameter must supply negative button
     * text; AndroidX rejects the builder without it in that case.
     */
    public BiometricPrompt.PromptInfo buildPromptInfo(DeviceAndroidBiometricPromptAuthParameter authParameter) {
        authenticating = false;
        return new BiometricPrompt.PromptInfo.Builder()
                .setTitle(authParameter.getTitle())
                .setSubtitle(authParameter.getSubtitle())
                .setDescription(authParameter.getDescription())
                .setNegativeButtonText(authParameter.getNegativeButtonText())
                .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
                .setConfirmationRequired(authParameter.getConfirmationRequired())
                .build();
    }

    public BiometricPrompt createPrompt(
            DeviceAndroidBiometricPromptAuthParameter param,
            AsyncCallback authCallback,
            Runnable postSucess) {
        BiometricPrompt prompt;
        // A fragment takes priority over an activity when both are set; with neither, a
        // NullPointerException is thrown before any prompt exists.
        if (param.getFragment() != null) {
            prompt = new BiometricPrompt(
                    param.getFragment(),
                    new AuthCallback(this, postSucess, authCallback, param));
        } else if (param.getFragmentActivity() != null) {
            prompt = new BiometricPrompt(
                    param.getFragmentActivity(),
                    new AuthCallback(this, postSucess, authCallback, param));
        } else {
            throw new NullPointerException(StringConstants.NO_ACTIVITY_MESSAGE);
        }
        // Cancelling the caller's signal then dismisses the prompt through cancelAuthentication.
        if (param.getCancellationSignal() != null) {
            param.getCancellationSignal().setOnCancelListener(prompt::cancelAuthentication);
        }
        return prompt;
    }

    @Override
    public void authenticateWithCipher(Cipher cipher,
                                       DeviceAndroidBiometricPromptAuthParameter param,
                                       AsyncCallback authCallback,
                                       Runnable postSucess) {
        BiometricPrompt prompt = createPrompt(param, authCallback, postSucess);
        // The CryptoObject ties the cipher to this authentication, so the cipher can be used once
        // the biometric check succeeds.
        prompt.authenticate(buildPromptInfo(param), new BiometricPrompt.CryptoObject(cipher));
    }

    @Override
    public void authenticateOnKeyError(
            DeviceAndroidBiometricPromptAuthParameter param,
            AsyncCallback authCallback,
            Runnable postSucess,
            ErrorCodeException e) {
        // Only a not-authenticated key error re-prompts, and without a crypto object; any other
        // code goes to the callback.
        if (e.getErrorCode() == ErrorCode.clientErrorKeyUserNotAuthenticated) {
            BiometricPrompt prompt = createPrompt(param, authCallback, postSucess);
            prompt.authenticate(buildPromptInfo(param));
        } else {
            authCallback.onFailure(e);
        }
    }

    @Override
    public void authenticateAfterError(
            DeviceAndroidBiometricPromptAuthParameter param,
            AsyncCallback authCallback,
            Runnable postSucess,
            ErrorCodeException e) throws ErrorCodeException {
        // Unlike authenticateOnKeyError, a non-recoverable error is rethrown to the caller rather
        // than passed to the callback; a recoverable one brings up a new prompt without a crypto
        // object.
        if (BiometricErrors.isRecoverable(e)) {
            BiometricPrompt prompt = createPrompt(param, authCallback, postSucess);
            prompt.authenticate(buildPromptInfo(param));
        } else {
            throw e;
        }
    }
}
