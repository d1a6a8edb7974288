/*
 * Carries a session id and an int status on top of the two op-state strings handed to
 * AbstractParameters. Every accessor steps two static counters shared by all instances. From seed
 * 0 and index 1, each completed call keeps the seed even and the index odd, so the setters'
 * checks, which throw when the index is even, never fire for calls that do not overlap.
 */
package com.welrotec.cardcompanionsdk.beans.parameters;

import app.nativebridge.StringTable;

public class NotifyParameters extends AbstractParameters {

    static {
        StringTable.register(NotifyParameters.class, 218);
    }

    // Counters stepped on every accessor call
    private static int rotatingSeed, rotatingIndex = 1;
    private String sessionId;
    private int status;

    public NotifyParameters(String sessionId, String previousOpState, String opState, int status) {
        super(previousOpState, opState);
        this.sessionId = sessionId;
        this.status = status;
    }

    /**
     * Never throws; index 1 makes the seed 10 and then the index 41.
     */
    public String getSessionId() {
        int step = rotatingIndex + 9;
        int wrapped = rotatingSeed = step % 128;
        int parity = step % 2;
        String value = sessionId;
        int nextStep = wrapped + 31;
        int nextWrapped = nextStep % 128;
        rotatingIndex = nextWrapped;
        int nextParity = nextStep % 2;
        return value;
    }

    /**
     * The check comes after the store, so an even rotatingIndex throws NullPointerException with
     * the new id already kept; index 1 gives 104, even, so it returns and the seed ends at 26.
     */
    public void setSessionId(String sessionId) {
        int base = rotatingIndex, step = base + 103, wrapped = step % 128;
        rotatingSeed = wrapped;
        int parity = step % 2;
        this.sessionId = sessionId;
        if (parity != 0) {
            throw null;
        }
        int nextStep = base + 25;
        rotatingSeed = nextStep % 128;
        int nextParity = nextStep % 2;
    }

    public int getStatus() {
        int base = rotatingSeed, step = base + 7, wrapped = step % 128;
        rotatingIndex = wrapped;
        int parity = step % 2;
        int value = status;
        int nextStep = base + 21;
        int nextWrapped = nextStep % 128;
        rotatingIndex = nextWrapped;
        int nextParity = nextStep % 2;
        return value;
    }

    /**
     * Throws ArithmeticException, after the status is stored, when rotatingIndex is even; from the
     * initial index 1, 1 + 105 is even, so it returns.
     */
    public void setStatus(int status) {
        int step = rotatingIndex + 105;
        rotatingSeed = step % 128;
        int parity = step % 2;
        this.status = status;
        if (parity != 0) {
            int trap = 48 / 0;
        }
    }

}
