/*
 * Extends the pin token response with four separate digit strings. One object therefore carries
 * the inherited session id, captcha, free field, error code and error message, plus digit1 to
 * digit4.
 */
package com.welrotec.cardcompanionsdk.beans.response;

import app.nativebridge.StringTable;

public class GetPinTokenDigitResponse extends GetPinTokenResponse {

    // Registers this class with the native string table.
    static {
        StringTable.register(GetPinTokenDigitResponse.class, 210);
    }

    /**
     * The four digits are independent fields with no check on length or content, and each stays
     * null until its setter runs.
     */
    private String digit1;
    private String digit2;
    private String digit3;
    private String digit4;

    public String getDigit1() {
        return this.digit1;
    }

    public void setDigit1(String digit1) {
        this.digit1 = digit1;
    }

    public String getDigit2() {
        return this.digit2;
    }

    public void setDigit2(String digit2) {
        this.digit2 = digit2;
    }

    public String getDigit3() {
        return this.digit3;
    }

    public void setDigit3(String digit3) {
        this.digit3 = digit3;
    }

    public String getDigit4() {
        return this.digit4;
    }

    public void setDigit4(String digit4) {
        this.digit4 = digit4;
    }
}
