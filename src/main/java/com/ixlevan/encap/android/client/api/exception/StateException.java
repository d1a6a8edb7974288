/*
 * The message-only constructor defaults the code to clientErrorOperationInProgress, while the
 * other two pass the caller's code through unchanged.
 */
package com.ixlevan.encap.android.client.api.exception;

public class StateException extends ErrorCodeException {
    public StateException(String message) {
        super(message, ErrorCode.clientErrorOperationInProgress);
    }
    public StateException(String message, ErrorCode errorCode) {
        super(message, errorCode);
    }

    public StateException(String message, Throwable cause, ErrorCode errorCode) {
        super(message, cause, errorCode);
    }
}
