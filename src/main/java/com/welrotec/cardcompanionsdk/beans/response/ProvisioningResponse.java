/*
 * Holds what a provisioning step returns: a session id, a PIN, a key, a captcha bitmap and a
 * free-form field, on top of the status and guard counter kept by AbstractResponse. An instance is
 * either built empty and filled through the setters, or filled in one call by a constructor. The
 * six-argument constructor passes a default free field from StringTable to the seven-argument one.
 * Every accessor also rewrites the static flowCounter and flowMirror values, and all instances
 * share them.
 */
package com.welrotec.cardcompanionsdk.beans.response;

import android.graphics.Bitmap;

import app.nativebridge.StringTable;

public class ProvisioningResponse  extends AbstractResponse {

    // Opaque control-flow state, updated on every accessor call.
    private static int flowCounter;
    private static int flowMirror = 1;

    private String sessionId;
    private String pin;
    private String key;
    private Bitmap captcha;
    private String freeField;

    static {
        // Runs once when the class loads, so the StringTable.lookup call in the six-argument
        // constructor always comes after this registration.
        StringTable.register(ProvisioningResponse.class, 249);
    }

    /**
     * Leaves all five local fields null until the setters are called.
     */
    public ProvisioningResponse(){super();}

    public ProvisioningResponse (String status, String guardCounter, String sessionId, String pin, String key, Bitmap captcha) {
        // Reuses the full constructor so both paths assign fields in one place; only the free
        // field differs.
        this(status, guardCounter, sessionId, pin, key,
                captcha, StringTable.lookup(5159));
    }

    public ProvisioningResponse (String status, String guardCounter, String sessionId, String pin, String key, Bitmap captcha, String freeField) {
        // The status and guard counter go to AbstractResponse. The other values are stored as
        // given, with no null checks, so a null captcha or PIN is kept as null.
        super(status, guardCounter);
        this.sessionId = sessionId;
        this.pin = pin;
        this.key = key;
        this.captcha = captcha;
        this.freeField = freeField;
    }


    public String getSessionId() {
        // Each update has the form (value + constant) % 128, which keeps both counters in 0..127.
        // For example, flowCounter 100 gives a step of 189, sets flowMirror to 61, and then sets
        // flowCounter to 90.
        int step = flowCounter + 89;
        int next = flowMirror = step % 128;
        String value = sessionId;
        flowCounter = (next + 29) % 128;
        return value;
        }

    public void setSessionId(String sessionId) {
        int base = flowMirror;
        flowCounter = (base + 101) % 128;
        this.sessionId = sessionId;
        flowCounter = (base + 63) % 128;
    }

    public String getPin() {
        int step = flowMirror + 5;
        flowCounter = step % 128;
        return pin;
        }

    public void setPin(String pin) {
        int step = flowCounter + 33;
        int next = flowMirror = step % 128;
        this.pin = pin;
        flowCounter = (next + 39) % 128;
    }

    public String getKey() {
        int step = flowCounter + 117;
        flowMirror = step % 128;
        return key;
        }

    public void setKey(String key) {
        int base = flowMirror;
        int step = base + 105;
        flowCounter = step % 128;
        this.key = key;
        if (step % 2 != 0) {
            ((ProvisioningResponse) null).superHashCode();
            throw null;
        }
        step = base + 85;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            int fault = 68 / 0;
        }
    }

    public Bitmap getCaptcha() {
        int step = flowMirror + 57;
        flowCounter = step % 128;
        Bitmap value = captcha;
        return value;
        }

    public void setCaptcha(Bitmap captcha) {
        int step = flowCounter + 53;
        int next = flowMirror = step % 128;
        this.captcha = captcha;
        step = next + 1;
        flowCounter = step % 128;
    }

    public String getFreeField() {
        int step = flowMirror + 3;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return freeField;
        }

    public void setFreeField(String freeField) {
        int base = flowMirror;
        flowCounter = (base + 61) % 128;
        this.freeField = freeField;
        int step = base + 69;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            ((ProvisioningResponse) null).superHashCode();
            throw null;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
