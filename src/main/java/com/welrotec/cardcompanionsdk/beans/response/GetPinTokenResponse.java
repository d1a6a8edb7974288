/*
 * Adds a session id, a captcha string and a free field to the error fields of AbstractResponse.
 * GetPinTokenDigitResponse builds on this class, so any field added here also appears there. All
 * three values are plain strings, stored without checks.
 */
package com.welrotec.cardcompanionsdk.beans.response;

import app.nativebridge.StringTable;

public class GetPinTokenResponse extends AbstractResponse {

    // Registers this class with the native string table.
    static {
        StringTable.register(GetPinTokenResponse.class, 337);
    }

    private String sessionId;
    private String captcha;
    private String freeField;

    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getCaptcha() {
        return this.captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getFreeField() {
        return this.freeField;
    }

    public void setFreeField(String freeField) {
        this.freeField = freeField;
    }
}
