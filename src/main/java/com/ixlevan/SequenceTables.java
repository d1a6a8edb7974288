/*
 * Holds small constant tables of BigInteger pairs and signed digit sequences. It also computes a
 * pair from a two-term linear recurrence driven by a sign of plus or minus one.
 */
package com.ixlevan;

import app.nativebridge.StringTable;

import java.math.BigInteger;

public final class SequenceTables {

    /**
     * Negated CurveConstants values that the pair tables share.
     */
    public static final BigInteger kOne = CurveConstants.ONE.negate();

    public static final BigInteger kTwo = CurveConstants.TWO.negate();

    /**
     * Entries exist only at odd indexes 1, 3, 5 and 7; every even slot is null.
     */
    public static final BigIntegerPair[] pairTable = { null, new BigIntegerPair(CurveConstants.ONE, CurveConstants.ZERO), null, new BigIntegerPair(CurveConstants.THREE.negate(), kOne), null, new BigIntegerPair(kOne, kOne), null, new BigIntegerPair(CurveConstants.ONE, kOne), null };

    public static final byte[][] signTable = { null, { 1 }, null, { -1, 0, 1 }, null, { 1, 0, 1 }, null, { -1, 0, 0, 1 } };

    public static final BigIntegerPair[] altPairTable = { null, new BigIntegerPair(CurveConstants.ONE, CurveConstants.ZERO), null, new BigIntegerPair(CurveConstants.THREE.negate(), CurveConstants.ONE), null, new BigIntegerPair(kOne, CurveConstants.ONE), null, new BigIntegerPair(CurveConstants.ONE, CurveConstants.ONE), null };

    /**
     * Same as signTable except that the last digit at index 7 is -1.
     */
    public static final byte[][] signTableAlt = { null, { 1 }, null, { -1, 0, 1 }, null, { 1, 0, 1 }, null, { -1, 0, 0, -1 } };


    /**
     * Iterates next = sign*cur - 2*prev, starting from (TWO, sign) when flag is set and from
     * (ZERO, ONE) otherwise, and returns the last two terms after degree - 1 steps. Example with
     * sign 1, flag false and degree 3, taking ZERO and ONE as 0 and 1: (0, 1) becomes (1, 1) and
     * then (1, -1), giving [1, -1]. A degree of 1 or less returns the starting pair, and any sign
     * other than ±1 throws IllegalArgumentException.
     */
    public static BigInteger[] computeSequencePair(byte sign, int degree, boolean flag) {
        BigInteger vPrev;
        BigInteger vCur;
        if (sign == 1 || sign == -1) {
            if (flag) {
                vPrev = CurveConstants.TWO;
                vCur = BigInteger.valueOf(sign);
            }
            else {
                vPrev = CurveConstants.ZERO;
                vCur = CurveConstants.ONE;
            }
            for (int i = 1; i < degree; i++) {
                BigInteger vNext;
                if (sign == 1) {
                    vNext = vCur;
                }
                else {
                    vNext = vCur.negate();
                }
                vNext = vNext.subtract(vPrev.shiftLeft(1));
                vPrev = vCur;
                vCur = vNext;
            }
            return new BigInteger[]{vPrev, vCur};
        }
        else {
            throw new IllegalArgumentException(StringTable.decode(3315));
        }
    }
}
