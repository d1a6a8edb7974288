/*
 * Exception for malformed input; the caller supplies the message, cause and code, and none is
 * preset.
 */
package com.ixlevan.encap.android.client.api.exception;

public class InputFormatException extends ErrorCodeException {
    public InputFormatException(String message, Throwable cause, ErrorCode errorCode) {
        super(message, cause, errorCode);
    }
}
