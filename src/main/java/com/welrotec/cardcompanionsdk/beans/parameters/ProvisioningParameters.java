/*
 * Carries authCode, timestamp, hashMac and rsaPublicKey strings on top of the two op-state strings
 * passed to AbstractParameters. The constructor sets all of them but rsaPublicKey, which stays
 * null until setRsaPublicKey is called. Every accessor steps two static counters shared by all
 * instances. From seed 0 and index 1, each completed call leaves the seed even and the index odd.
 * The only three checks, in setAuthCode, setTimestamp and setHashMac, throw only when that pairing
 * is broken, so calls that do not overlap never throw.
 */
package com.welrotec.cardcompanionsdk.beans.parameters;

import app.nativebridge.StringTable;

public class ProvisioningParameters extends AbstractParameters {
    static {
        StringTable.register(ProvisioningParameters.class, 371);
    }

    // Counters stepped on every accessor call
    private static int rotatingSeed, rotatingIndex = 1;
    private String timestamp, authCode, rsaPublicKey;
    private String hashMac;

    public ProvisioningParameters(String previousOpState, String opState, String authCode, String timestamp, String hashMac) {
        super(previousOpState, opState);
        this.authCode = authCode;
        this.timestamp = timestamp;
        this.hashMac = hashMac;
    }

    public String getAuthCode() {
        int base = rotatingIndex, step = base + 23, wrapped = step % 128;
        rotatingSeed = wrapped;
        int parity = step % 2;
        String value = authCode;
        int nextStep = base + 73;
        int nextWrapped = nextStep % 128;
        rotatingSeed = nextWrapped;
        return value;
    }

    /**
     * Writes only rotatingSeed, and only once: index 1 gives 74, even, so it returns. An even
     * index throws NullPointerException after authCode is stored.
     */
    public void setAuthCode(String authCode) {
        int step = rotatingIndex + 73, wrapped = step % 128;
        rotatingSeed = wrapped;
        int parity = step % 2;
        this.authCode = authCode;
        if (parity != 0) {
            throw null;
        }
    }

    public String getTimestamp() {
        int step = rotatingSeed + 101, wrapped = rotatingIndex = step % 128;
        int parity = step % 2;
        String value = timestamp;
        int nextStep = wrapped + 59;
        int nextWrapped = nextStep % 128;
        rotatingSeed = nextWrapped;
        int nextParity = nextStep % 2;
        return value;
    }

    /**
     * Seed 0 gives index 37 and then seed 58; an odd seed makes the second sum odd and throws
     * NullPointerException after timestamp is stored.
     */
    public void setTimestamp(String timestamp) {
        int step = rotatingSeed + 37, wrapped = rotatingIndex = step % 128;
        int parity = step % 2;
        this.timestamp = timestamp;
        int nextStep = wrapped + 21;
        int nextWrapped = nextStep % 128;
        rotatingSeed = nextWrapped;
        if (nextStep % 2 != 0) {
            super.hashCode();
            throw null;
        }
    }

    public String getHashMac() {
        int base = rotatingIndex, step = base + 43, wrapped = step % 128;
        rotatingSeed = wrapped;
        int parity = step % 2;
        String value = hashMac;
        int nextStep = base + 63;
        int nextWrapped = nextStep % 128;
        rotatingSeed = nextWrapped;
        int nextParity = nextStep % 2;
        return value;
    }

    /**
     * Reads the seed and writes only the index, which ends at seed + 23, e.g. 23 from seed 0; an
     * odd seed throws ArithmeticException after the store.
     */
    public void setHashMac(String hashMac) {
        int base = rotatingSeed, step = base + 121, wrapped = step % 128;
        rotatingIndex = wrapped;
        int parity = step % 2;
        this.hashMac = hashMac;
        int nextStep = base + 23;
        int nextWrapped = nextStep % 128;
        rotatingIndex = nextWrapped;
        if (nextStep % 2 == 0) {
            int trap = 8 / 0;
        }
    }

    public String getRsaPublicKey() {
        int base = rotatingIndex, step = base + 49, wrapped = step % 128;
        rotatingSeed = wrapped;
        int parity = step % 2;
        String value = rsaPublicKey;
        int nextStep = base + 107;
        int nextWrapped = nextStep % 128;
        rotatingSeed = nextWrapped;
        int nextParity = nextStep % 2;
        return value;
    }

    public void setRsaPublicKey(String rsaPublicKey) {
        int step = rotatingIndex + 97, wrapped = rotatingSeed = step % 128;
        int parity = step % 2;
        this.rsaPublicKey = rsaPublicKey;
        int nextStep = wrapped + 19;
        int nextWrapped = nextStep % 128;
        rotatingIndex = nextWrapped;
        int nextParity = nextStep % 2;
    }
}
