/*
 * Carries a key as two string coordinates, keyX and keyY, plus an error code. It does not extend
 * AbstractResponse, so it has no error message, and every field stays null until its setter is
 * called.
 */
package com.welrotec.cardcompanionsdk.beans.response;

import app.nativebridge.StringTable;

public class ECDHResponse {

    // Registers this class with the native string table.
    static {
        StringTable.register(ECDHResponse.class, 231);
    }

    private String errorCode;
    private String keyX;
    private String keyY;

    public String getKeyX() {
        return this.keyX;
    }

    public void setKeyX(String keyX) {
        this.keyX = keyX;
    }

    public String getKeyY() {
        return this.keyY;
    }

    public void setKeyY(String keyY) {
        this.keyY = keyY;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
