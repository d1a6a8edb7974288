package com.ixlevan.encap.android.client.api.exception;

/**
 * A out-of-sync time between client and server
 */
public class TimeException extends ErrorCodeException {
    /**
     * Takes the code from the caller. ErrorCode maps 249 to this class.
     */
    public TimeException(String message, ErrorCode errorCode) {
        super(message, errorCode);
    }
}
