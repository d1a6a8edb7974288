/*
 * ErrorCode maps codes 208, 209 and 210 to this type; the caller supplies the code, and the
 * two-argument form passes a null cause.
 */
package com.ixlevan.encap.android.client.api.exception;

public class SessionException extends ErrorCodeException {
    public SessionException(String message, ErrorCode errorCode) {
        super(message, null, errorCode);
    }

    public SessionException(String message, Throwable cause, ErrorCode errorCode) {
        super(message, cause, errorCode);
    }
}
