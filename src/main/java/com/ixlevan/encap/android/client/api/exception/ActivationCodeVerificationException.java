package com.ixlevan.encap.android.client.api.exception;

/**
 * Error thrown when verifying an activation code failed.
 *
 */
public class ActivationCodeVerificationException extends ErrorCodeException {

    /**
     * {@code ActivationCodeVerificationException} constructor.
     *
     * @param error Error content
     * @param errorCode the error code
     */
    public ActivationCodeVerificationException(String error, ErrorCode errorCode) {
        // Passes a null cause to the parent's three-argument constructor.
        super(error, null, errorCode);
    }

    /**
     * {@code ActivationCodeVerificationException} constructor.
     *
     * @param detailMessage the detail message
     * @param throwable either {@code null}, or another throwable that caused this throwable
     * @param errorCode the error code
     */
    public ActivationCodeVerificationException(String detailMessage, Throwable throwable, ErrorCode errorCode) {
        // The cause may be null. The error code is passed through unchanged.
        super(detailMessage, throwable, errorCode);
    }
}
