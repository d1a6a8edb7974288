/*
 * Holds a bank id, a unique id and an Integer keypad size behind getters and setters. Each
 * accessor also steps two private static counters shared by all instances, kept in 0..127 by
 * taking the sum modulo 128, and throws when a counter has the wrong parity. From seed 1 and index
 * 0, every completed call leaves the seed odd and the index even, so calls that do not overlap
 * never reach a throw.
 */
package com.welrotec.cardcompanionsdk.beans.parameters;

import app.nativebridge.StringTable;

public class KeyPadCoordinatesParameters {

    static {
        StringTable.register(KeyPadCoordinatesParameters.class, 216);
    }

    // Counters stepped on every accessor call
    private static int rotatingSeed = 1, rotatingIndex;
    private String bankId;
    private String uniqueId;
    private Integer keypadSize;


    public KeyPadCoordinatesParameters(String bankId, String uniqueId, Integer keypadSize) {
        this.bankId = bankId;
        this.uniqueId = uniqueId;
        this.keypadSize = keypadSize;
    }

    /**
     * Throws NullPointerException when rotatingIndex is odd; index 0 gives 0 + 11 = 11, odd, so it
     * returns and the seed becomes 11.
     */
    public String getBankId() {
        int step = rotatingIndex + 51, wrapped = step % 128;
        rotatingSeed = wrapped;
        int parity = step % 2;
        int nextStep = rotatingIndex + 11, nextWrapped = nextStep % 128;
        rotatingSeed = nextWrapped;
        if (nextStep % 2 == 0) {
            super.hashCode();
            throw null;
        }
        return bankId;
    }

    /**
     * Throws ArithmeticException only after bankId is replaced, and only when rotatingIndex is
     * odd; from index 0 both sums, 123 and 71, are odd, so it returns and leaves the seed at 71.
     */
    public void setBankId(String bankId) {
        int base = rotatingIndex, step = base + 123, wrapped = step % 128;
        rotatingSeed = wrapped;
        int parity = step % 2;
        this.bankId = bankId;
        if (parity == 0) {
            int trap = 41 / 0;
        }
        int nextStep = base + 71;
        int nextWrapped = nextStep % 128;
        rotatingSeed = nextWrapped;
        if (nextStep % 2 == 0) {
            int trap = 16 / 0;
        }
    }

    /**
     * Throws NullPointerException whenever rotatingSeed is even. With the initial 1, 1 + 91 = 92
     * is even, so a first call returns. The second check tests the same parity.
     */
    public String getUniqueId() {
        int base = rotatingSeed, step = base + 91, wrapped = step % 128;
        rotatingIndex = wrapped;
        if (step % 2 != 0) {
            throw null;
        }
        String value = uniqueId;
        int nextStep = base + 17;
        int nextWrapped = nextStep % 128;
        rotatingIndex = nextWrapped;
        if (nextStep % 2 != 0) {
            super.hashCode();
            throw null;
        }
        return value;
    }

    /**
     * With seed 1 the index becomes 26 and the seed becomes 26 + 97 = 123; an even seed makes that
     * second sum even and throws after uniqueId is stored.
     */
    public void setUniqueId(String uniqueId) {
        int step = rotatingSeed + 25;
        int wrapped = rotatingIndex = step % 128;
        int parity = step % 2;
        this.uniqueId = uniqueId;
        int nextStep = wrapped + 97;
        int nextWrapped = nextStep % 128;
        rotatingSeed = nextWrapped;
        if (nextStep % 2 == 0) {
            super.hashCode();
            throw null;
        }
    }

    /**
     * Throws ArithmeticException for an even rotatingSeed; seed 1 gives 8 and 116, both even, so
     * it returns and the index ends at 116.
     */
    public Integer getKeypadSize() {
        int base = rotatingSeed, step = base + 7, wrapped = step % 128;
        rotatingIndex = wrapped;
        Integer value;
        if (step % 2 != 0) {
            value = keypadSize;
            int trap = 66 / 0;
        } else {
            value = keypadSize;
        }
        int nextStep = base + 115;
        int nextWrapped = nextStep % 128;
        rotatingIndex = nextWrapped;
        if (nextStep % 2 != 0) {
            int trap = 74 / 0;
        }
        return value;
    }

    /**
     * Throws NullPointerException after storing when rotatingSeed is even; seed 1 gives 1 + 117 =
     * 118, which becomes the index.
     */
    public void setKeypadSize(Integer keypadSize) {
        int base = rotatingSeed, step = base + 31, wrapped = step % 128;
        rotatingIndex = wrapped;
        int parity = step % 2;
        this.keypadSize = keypadSize;
        int nextStep = base + 117;
        int nextWrapped = nextStep % 128;
        rotatingIndex = nextWrapped;
        if (nextStep % 2 != 0) {
            super.hashCode();
            throw null;
        }
    }
}
