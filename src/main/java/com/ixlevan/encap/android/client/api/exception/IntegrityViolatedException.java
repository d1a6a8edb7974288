/*
 * Both constructors fix the code to clientErrorIntegrity, so callers cannot choose another; the
 * second constructor also keeps a cause.
 */
package com.ixlevan.encap.android.client.api.exception;

/**
 * Integrity check has been violated.
 */
public class IntegrityViolatedException extends ErrorCodeException {
    public IntegrityViolatedException(String message) {
        super(message, ErrorCode.clientErrorIntegrity);
    }

    public IntegrityViolatedException(String message, Throwable cause) {
        super(message, cause, ErrorCode.clientErrorIntegrity);
    }
}
