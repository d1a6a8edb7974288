/*
 * ErrorCode maps serverErrorNotRegistered (202) to this type; the caller supplies the code, and
 * the two-argument form passes a null cause.
 */
package com.ixlevan.encap.android.client.api.exception;

public class UnknownRegistrationException extends ErrorCodeException {
    public UnknownRegistrationException(String message, ErrorCode errorCode) {
        super(message, null, errorCode);
    }

    public UnknownRegistrationException(String message, Throwable cause, ErrorCode errorCode) {
        super(message, cause, errorCode);
    }
}
