/*
 * Authentication error that can carry an extra integer biometric error code next to the common
 * error code, and shows it in its text form.
 */
package com.ixlevan.encap.android.client.api.exception;

import app.nativebridge.StringTable;

public class BiometricAuthenticationException extends ErrorCodeException {


    /**
     * Null when built through either constructor without the extra argument.
     */
    private final Integer biometricErrorCode;

    public BiometricAuthenticationException(String error, ErrorCode errorCode) {
        super(error, errorCode);
        this.biometricErrorCode =  null;
    }

    public BiometricAuthenticationException(String error, Throwable throwable, ErrorCode errorCode) {
        super(error, throwable, errorCode);
        this.biometricErrorCode =  null;
    }

    /**
     * The only constructor that sets the biometric code; it takes no cause.
     */
    public BiometricAuthenticationException(String error, ErrorCode errorCode, Integer biometricErrorCode) {
        super(error, errorCode);
        this.biometricErrorCode = biometricErrorCode;
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        str.append(getClass().getName());
        str.append('[');
        super.appendFields(str);
        str.append(StringTable.get(5832));
        // An absent code is appended as the text null.
        str.append(biometricErrorCode);
        str.append(']');
        return str.toString();
    }

    public Integer getBiometricErrorCode() {
        return biometricErrorCode;
    }
}
