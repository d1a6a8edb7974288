/*
 * Adds the platform's raw fingerprint error number to an ErrorCodeException and prints it after
 * the base fields in toString.
 */
package com.ixlevan.encap.android.client.api.exception;

import app.nativebridge.StringTable;

public class FingerprintAuthenticationException extends ErrorCodeException {
    /**
     * Null when the two-argument constructor is used.
     */
    private final Integer fingerprintErrorCode;

    public FingerprintAuthenticationException(String message, ErrorCode errorCode, Integer fingerprintErrorCode) {
        super(message, errorCode);
        this.fingerprintErrorCode = fingerprintErrorCode;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append(getClass().getName());
        b.append('[');
        super.appendFields(b);
        // Appended after the base fields; a null value prints as null.
        b.append(StringTable.get(6799)).append(fingerprintErrorCode);
        b.append(']');
        return b.toString();
    }

    public FingerprintAuthenticationException(String message, ErrorCode errorCode) {
        super(message, errorCode);
        this.fingerprintErrorCode = null;
    }

    public Integer getFingerprintErrorCode() {
        return fingerprintErrorCode;
    }
}
