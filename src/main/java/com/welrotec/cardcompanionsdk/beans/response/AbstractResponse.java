/*
 * Holds the error code and error message shared by the response beans that extend it. Under the
 * no-argument constructor both start null, to be filled in later by the setters; the two-argument
 * constructor sets both at once.
 */
package com.welrotec.cardcompanionsdk.beans.response;

import app.nativebridge.StringTable;

public abstract class AbstractResponse {

    // Registers this class with the native string table.
    static {
        StringTable.register(AbstractResponse.class, 45);
    }

    private String errorCode;
    private String errorMessage;

    public AbstractResponse() {
    }

    public AbstractResponse(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
