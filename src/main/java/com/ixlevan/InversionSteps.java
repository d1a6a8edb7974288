package com.ixlevan;

/**
 * One step of the P-384 inversion chain: xy = x * y, then sqOut = sqIn squared n times.
 */
public final class InversionSteps {
    public static void multiplyThenSquare(int[] x, int[] y, int[] tt, int[] ttSquare, int[] xy, int n, int[] sqIn, int[] sqOut) {
        Limbs384.multiply(x, y, tt);
        Mod384Arithmetic.reduceWide(tt, xy);
        Mod384Arithmetic.squareTimes(n, sqIn, sqOut);
    }
}
