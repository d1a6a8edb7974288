/*
 * Holds a token, a session id and a status string behind getters and setters. Every accessor steps
 * two static counters shared by all instances. From index 0 and seed 1, each completed call leaves
 * the index even and the seed odd. Only setSessionId and setStatus check, throwing
 * ArithmeticException after the store when the index is odd, so calls that do not overlap never
 * throw.
 */
package com.welrotec.cardcompanionsdk.beans.parameters;

import app.nativebridge.StringTable;

public class TokenNotifyParameters {
    static {
        StringTable.register(TokenNotifyParameters.class, 311);
    }

    // Counters stepped on every accessor call
    private static int rotatingIndex, rotatingSeed = 1;
    private String token;
    private String sessionId;
    private String status;

    public TokenNotifyParameters(String token, String sessionId, String status) {
        this.token = token;
        this.sessionId = sessionId;
        this.status = status;
    }

    public String getSessionId() {
        int step = rotatingSeed + 117, wrapped = rotatingIndex = step % 128;
        int parity = step % 2;
        String value = sessionId;
        int nextStep = wrapped + 77;
        int nextWrapped = nextStep % 128;
        rotatingSeed = nextWrapped;
        return value;
    }

    /**
     * Writes only rotatingSeed: index 0 gives 17, odd, so it returns with the seed at 17.
     */
    public void setSessionId(String sessionId) {
        int step = rotatingIndex + 17;
        rotatingSeed = step % 128;
        int parity = step % 2;
        this.sessionId = sessionId;
        if (parity == 0) {
            int trap = 48 / 0;
        }
    }

    /**
     * Both branches read the same field, so the parity test changes nothing; index 0 sets the seed
     * to 53 and the index to 152 mod 128, that is 24.
     */
    public String getStatus() {
        int step = rotatingIndex + 53, wrapped = step % 128;
        rotatingSeed = wrapped;
        String value;
        if (step % 2 == 0) {
            value = status;
        } else {
            value = status;
        }
        int nextStep = wrapped + 99;
        int nextWrapped = nextStep % 128;
        rotatingIndex = nextWrapped;
        int nextParity = nextStep % 2;
        return value;
    }

    public void setStatus(String status) {
        int step = rotatingIndex + 103, wrapped = step % 128;
        rotatingSeed = wrapped;
        int parity = step % 2;
        this.status = status;
        if (parity == 0) {
            int trap = 45 / 0;
        }
        int nextStep = wrapped + 73;
        int nextWrapped = nextStep % 128;
        rotatingIndex = nextWrapped;
        int nextParity = nextStep % 2;
    }

    public String getToken() {
        int base = rotatingSeed, step = base + 89, wrapped = step % 128;
        rotatingIndex = wrapped;
        int parity = step % 2;
        String value = token;
        int nextStep = base + 59;
        int nextWrapped = nextStep % 128;
        rotatingIndex = nextWrapped;
        return value;
    }

    /**
     * Never throws; seed 1 gives index 86, then seed 163 mod 128, that is 35.
     */
    public void setToken(String token) {
        int step = rotatingSeed + 85, wrapped = rotatingIndex = step % 128;
        int parity = step % 2;
        this.token = token;
        int nextStep = wrapped + 77;
        int nextWrapped = nextStep % 128;
        rotatingSeed = nextWrapped;
        int nextParity = nextStep % 2;
    }
}
