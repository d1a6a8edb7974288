/*
 * ErrorCode maps codes 224 and 226 to this type; the caller supplies the code, and the
 * two-argument form passes no cause.
 */
package com.ixlevan.encap.android.client.api.exception;

public class LockedException extends ErrorCodeException {
    public LockedException(String message, ErrorCode errorCode) {
        super(message, null, errorCode);
    }

    public LockedException(String message, Throwable cause, ErrorCode errorCode) {
        super(message, cause, errorCode);
    }
}
