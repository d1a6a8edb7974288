package com.ixlevan;

import com.ixlevan.encap.android.client.api.exception.BiometricAuthenticationException;
import com.ixlevan.encap.android.client.api.exception.ErrorCode;
import com.ixlevan.encap.android.client.api.exception.ErrorCodeException;

/**
 * The client's errors for a biometric prompt: a prompt error code (1 to 15) is the ErrorCode
 * numbered 1210 above it, any other code the unexpected one; the raw code stays in the exception.
 */
public final class BiometricErrors {

    public static BiometricAuthenticationException create(String message, int promptErrorCode) {
        ErrorCode errorCode = ErrorCode.clientErrorAndroidBiometricPromptErrorUnexpectedErrorCode;
        for (ErrorCode code : ErrorCode.values()) {
            if (promptErrorCode >= 1 && promptErrorCode <= 15 && code.getErrorCodeNumber() == 1210 + promptErrorCode) {
                errorCode = code;
            }
        }
        return new BiometricAuthenticationException(message, errorCode, Integer.valueOf(promptErrorCode));
    }

    /** A key that waits for the user to authenticate: a prompt without a cipher lets it be used. */
    public static boolean isRecoverable(ErrorCodeException e) {
        return e.getErrorCode() == ErrorCode.clientErrorKeyUserNotAuthenticated;
    }
}
