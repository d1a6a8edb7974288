/*
 * Constructors without an ErrorCode set clientErrorUnexpected, and ErrorCode maps many server
 * codes to this type. ErrorCodeException.isUnexpectedException tests for this class rather than
 * for the code.
 */
package com.ixlevan.encap.android.client.api.exception;

public class UnexpectedException extends ErrorCodeException {
    public UnexpectedException(String message) {
        super(message, ErrorCode.clientErrorUnexpected);
    }

    public UnexpectedException(String message, Throwable cause) {
        super(message, cause, ErrorCode.clientErrorUnexpected);
    }

    public UnexpectedException(String message, ErrorCode errorCode) {
        super(message, errorCode);
    }
}
