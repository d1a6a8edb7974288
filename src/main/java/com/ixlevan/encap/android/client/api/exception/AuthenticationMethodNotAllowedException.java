package com.ixlevan.encap.android.client.api.exception;

import app.nativebridge.StringTable;

/**
 * Error thrown if an authentication method is not allowed to be used to authenticate a user.
 *
 */
public class AuthenticationMethodNotAllowedException extends ErrorCodeException {

    /**
     * {@code AuthenticationMethodNotAllowedException} constructor.
     *
     * @param errorCode the error code
     */
    public AuthenticationMethodNotAllowedException(ErrorCode errorCode) {
        // The message comes from the string table and there is no cause.
        super(StringTable.get(8054), errorCode);
    }

    /**
     * {@code AuthenticationMethodNotAllowedException} constructor.
     *
     * @param error Error content
     * @param errorCode the error code
     */
    public AuthenticationMethodNotAllowedException(String error, ErrorCode errorCode) {
        // Uses the parent's two-argument constructor, so no cause is attached.
        super(error, errorCode);
    }

    /**
     * {@code AuthenticationMethodNotAllowedException} constructor.
     *
     * @param detailMessage the detail message
     * @param throwable either {@code null}, or another throwable that caused this throwable
     * @param errorCode the error code
     */
    public AuthenticationMethodNotAllowedException(String detailMessage, Throwable throwable, ErrorCode errorCode) {
        // The cause may be null. The error code is passed through unchanged.
        super(detailMessage, throwable, errorCode);
    }
}
