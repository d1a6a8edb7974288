/*
 * Adds one key string to the inherited error fields.
 */
package com.welrotec.cardcompanionsdk.beans.response;

import app.nativebridge.StringTable;

public class GetRSAResponse extends AbstractResponse {

    // Registers this class with the native string table.
    static {
        StringTable.register(GetRSAResponse.class, 94);
    }

    private String key;

    /**
     * Sets all three values at once by passing the error pair to the AbstractResponse constructor.
     * The no-argument form leaves them null for the setters to fill in.
     */
    public GetRSAResponse(String errorCode, String errorMessage, String key) {
        super(errorCode, errorMessage);
        this.key = key;
    }

    public GetRSAResponse() {
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
