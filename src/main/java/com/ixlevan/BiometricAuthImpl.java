/*
 * Shows the Android biometric prompt on three paths: bound to a cipher, after a recoverable error,
 * and after a key error where the user was not authenticated. Each path first builds a prompt with
 * buildPrompt, then checks the cancellation signal. It then starts authentication with an
 * AuthCallbackAdapter that carries this object, the success runnable, the callback and the
 * parameters. Failures from the negative button reach the callback on the main looper through
 * notifyFailure.
 */
package com.ixlevan;

import android.content.DialogInterface;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import com.ixlevan.encap.android.client.api.AsyncCallback;
import com.ixlevan.encap.android.client.api.DeviceAndroidBiometricPromptAuthParameter;
import com.ixlevan.encap.android.client.api.exception.BiometricAuthenticationException;
import com.ixlevan.encap.android.client.api.exception.ErrorCode;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

import java.util.concurrent.Executor;

import javax.crypto.Cipher;

public final class BiometricAuthImpl
implements AuthFallbackHandler {
    /**
     * Set back to false each time buildPrompt builds a prompt.
     */
    public boolean dialogDismissed;

    public final BiometricPrompt buildPrompt(DeviceAndroidBiometricPromptAuthParameter params, AsyncCallback callback) {
        this.dialogDismissed = false;
        CancellationSignal cancellationSignal = params.getCancellationSignal();
        // The negative button first cancels any pending authentication that has a signal. It then
        // reports a failure built from the button text and the code 10.
        DialogInterface.OnClickListener onClickListener = (dialog, which) -> {
            if (cancellationSignal != null) {
                cancellationSignal.cancel();
            }
            this.notifyFailure(callback, BiometricErrors.create(String.valueOf(params.getNegativeButtonText()), 10));
        };
        BiometricPrompt.Builder builder = new BiometricPrompt.Builder(params.getContext()).setTitle(params.getTitle()).setSubtitle(params.getSubtitle()).setDescription(params.getDescription()).setNegativeButton(params.getNegativeButtonText(), params.getExecutor(), onClickListener);
        // setConfirmationRequired exists only from API 29, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 29) {
            builder.setConfirmationRequired(params.getConfirmationRequired());
        }
        // setAllowedAuthenticators exists only from API 30; before that the builder keeps its
        // default authenticators.
        if (Build.VERSION.SDK_INT >= 30) {
            builder.setAllowedAuthenticators(15);
        }
        return builder.build();
    }

    @Override
    public final void authenticateWithCipher(Cipher cipher, DeviceAndroidBiometricPromptAuthParameter params, AsyncCallback callback, Runnable onSuccessRunnable) {
        // The prompt is built before the cancellation check, so dialogDismissed is reset even when
        // throwIfCanceled then throws OperationCanceledException.
        BiometricPrompt prompt = this.buildPrompt(params, callback);
        CancellationSignal cancellationSignal = params.getCancellationSignal();
        if (cancellationSignal != null) {
            cancellationSignal.throwIfCanceled();
        }
        Executor executor = params.getExecutor();
        // Wrapping the cipher in a CryptoObject lets the cipher be used only once the biometric
        // check succeeds.
        prompt.authenticate(new BiometricPrompt.CryptoObject(cipher), cancellationSignal, executor, new AuthCallbackAdapter(this, onSuccessRunnable, callback, params));
    }

    @Override
    public final void authenticateAfterError(DeviceAndroidBiometricPromptAuthParameter params, AsyncCallback callback, Runnable onSuccessRunnable, ErrorCodeException errorCodeException) throws ErrorCodeException {
        // An error that is not recoverable is rethrown unchanged, before any prompt is built or
        // shown.
        if (!BiometricErrors.isRecoverable(errorCodeException)) {
            throw errorCodeException;
        }
        BiometricPrompt prompt = this.buildPrompt(params, callback);
        CancellationSignal cancellationSignal = params.getCancellationSignal();
        if (cancellationSignal != null) {
            cancellationSignal.throwIfCanceled();
        }
        // No CryptoObject is passed here, so this authentication is not bound to any cipher.
        prompt.authenticate(cancellationSignal, params.getExecutor(), new AuthCallbackAdapter(this, onSuccessRunnable, callback, params));
    }

    @Override
    public final void authenticateOnKeyError(DeviceAndroidBiometricPromptAuthParameter params, AsyncCallback callback, Runnable onSuccessRunnable, ErrorCodeException errorCodeException) {
        // Any other error code goes to the callback without a prompt.
        if (errorCodeException.getErrorCode() == ErrorCode.clientErrorKeyUserNotAuthenticated) {
            BiometricPrompt prompt = this.buildPrompt(params, callback);
            CancellationSignal cancellationSignal = params.getCancellationSignal();
            if (cancellationSignal != null) {
                cancellationSignal.throwIfCanceled();
            }
            prompt.authenticate(cancellationSignal, params.getExecutor(), new AuthCallbackAdapter(this, onSuccessRunnable, callback, params));
        } else {
            // Unlike notifyFailure, this failure reaches the callback directly on the calling
            // thread.
            callback.onFailure(errorCodeException);
        }
    }

    public final void notifyFailure(AsyncCallback callback, BiometricAuthenticationException exception) {
        // The failure is posted to the main looper, so the callback runs on the main thread
        // whatever executor thread invoked the listener.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                callback.onFailure(exception);
            } catch (RuntimeException runtimeException) {
                // The trace is printed, then the exception is rethrown so it still leaves the
                // posted task.
                runtimeException.printStackTrace();
                throw runtimeException;
            }
        });
    }
}
