/*
 * Turns a numeric fingerprint error code into a FingerprintAuthenticationException that carries a
 * library ErrorCode, the message and the raw code. Codes 1 to 5 and 7 to 12 each map to their own
 * ErrorCode.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.exception.FingerprintAuthenticationException;

public final class FingerprintExceptionFactory {

    public static FingerprintAuthenticationException createFingerprintException(String errorMessage, int errorCode) {
        com.ixlevan.encap.android.client.api.exception.ErrorCode ourErrorCode;
        // There is no case 6, so 6, zero, negatives and anything above 12 all fall to the default.
        // Example: errorCode 6 yields clientErrorAndroidFingerprintErrorUnexpectedErrorCode.
        switch (errorCode) {

            case 12:
                ourErrorCode = com.ixlevan.encap.android.client.api.exception.ErrorCode.clientErrorAndroidFingerprintErrorHwNotPresent;
                break;
            case 11:
                ourErrorCode = com.ixlevan.encap.android.client.api.exception.ErrorCode.clientErrorAndroidFingerprintErrorNoFingerprints;
                break;
            case 10:
                ourErrorCode = com.ixlevan.encap.android.client.api.exception.ErrorCode.clientErrorAndroidFingerprintErrorUserCanceled;
                break;
            case 9:
                ourErrorCode = com.ixlevan.encap.android.client.api.exception.ErrorCode.clientErrorAndroidFingerprintErrorLockoutPermanent;
                break;
            case 8:
                ourErrorCode = com.ixlevan.encap.android.client.api.exception.ErrorCode.clientErrorAndroidFingerprintErrorVendorSpecific;
                break;
            case 7:
                ourErrorCode = com.ixlevan.encap.android.client.api.exception.ErrorCode.clientErrorAndroidFingerprintErrorLockout;
                break;
            case 5:
                ourErrorCode = com.ixlevan.encap.android.client.api.exception.ErrorCode.clientErrorAndroidFingerprintErrorCanceled;
                break;
            case 4:
                ourErrorCode = com.ixlevan.encap.android.client.api.exception.ErrorCode.clientErrorAndroidFingerprintErrorNoSpace;
                break;
            case 3:
                ourErrorCode = com.ixlevan.encap.android.client.api.exception.ErrorCode.clientErrorAndroidFingerprintErrorTimeout;
                break;
            case 2:
                ourErrorCode = com.ixlevan.encap.android.client.api.exception.ErrorCode.clientErrorAndroidFingerprintErrorUnableToProcess;
                break;
            case 1:
                ourErrorCode = com.ixlevan.encap.android.client.api.exception.ErrorCode.clientErrorAndroidFingerprintErrorHwUnavailable;
                break;
            default:
                ourErrorCode = com.ixlevan.encap.android.client.api.exception.ErrorCode.clientErrorAndroidFingerprintErrorUnexpectedErrorCode;
                break;
        }

        // The raw code is kept alongside the mapped one, so an unmapped value stays visible to the
        // caller even when the ErrorCode is the generic unexpected one.
        return new FingerprintAuthenticationException(errorMessage, ourErrorCode, Integer.valueOf(errorCode));
    }
}
