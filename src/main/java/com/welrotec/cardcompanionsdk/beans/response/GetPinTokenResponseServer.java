/*
 * Collects the values of a pin token reply on top of the inherited error fields: a session id, a
 * pin, its size, a free field, a key, two public key coordinates and a shared secret. It is a
 * plain holder. Each setter stores its argument unchanged, and no method ties one field to
 * another.
 */
package com.welrotec.cardcompanionsdk.beans.response;

import app.nativebridge.StringTable;

import java.math.BigInteger;

public class GetPinTokenResponseServer extends AbstractResponse {

    // Registers this class with the native string table.
    static {
        StringTable.register(GetPinTokenResponseServer.class, 280);
    }

    private String sessionId;
    private String pin;
    private String codesize;
    private String freeField;
    private String keyX;
    private String keyY;
    private String key;
    /**
     * This is the only field that is not a string. As a BigInteger it keeps the secret as a number
     * of any size rather than as text.
     */
    private BigInteger sharedSecret;

    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * The pin length accessors read and write the codesize field. The value is kept as text and is
     * never parsed into a number.
     */
    public String getPinLength() {
        return this.codesize;
    }

    public void setPinLength(String codesize) {
        this.codesize = codesize;
    }

    public String getPin() {
        return this.pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * The EcdhPubKey accessors map onto the keyX and keyY fields.
     */
    public String getEcdhPubKeyX() {
        return this.keyX;
    }

    public void setEcdhPubKeyX(String keyX) {
        this.keyX = keyX;
    }

    public String getEcdhPubKeyY() {
        return this.keyY;
    }

    public void setEcdhPubKeyY(String keyY) {
        this.keyY = keyY;
    }

    public BigInteger getSharedSecret() {
        return this.sharedSecret;
    }

    public void setSharedSecret(BigInteger sharedSecret) {
        this.sharedSecret = sharedSecret;
    }

    public String getFreeField() {
        return this.freeField;
    }

    public void setFreeField(String freeField) {
        this.freeField = freeField;
    }
}
