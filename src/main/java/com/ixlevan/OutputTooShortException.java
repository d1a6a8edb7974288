package com.ixlevan;

/**
 * The output buffer cannot hold the result.
 */
public class OutputTooShortException extends InternalException {
    public OutputTooShortException(String message) {
        super(message);
    }
}
