package com.ixlevan;

import org.bouncycastle.math.raw.Nat224;

/**
 * Unsigned 224-bit numbers on seven 32-bit words, least significant first (BouncyCastle's Nat224);
 * products take fourteen words: Secp224r1Point's prime-field (P-224) words.
 */
public final class Secp224r1Words {
    public static boolean isZero(int[] x) {
        return Nat224.isZero(x);
    }

    public static boolean isOne(int[] x) {
        return Nat224.isOne(x);
    }

    /** zz = x^2, fourteen words. */
    public static void square(int[] x, int[] zz) {
        Nat224.square(x, zz);
    }

    /** zz = x * y, fourteen words. */
    public static void multiply(int[] x, int[] y, int[] zz) {
        Nat224.mul(x, y, zz);
    }

    /** z += x + y; returns the carry. */
    public static int add(int[] x, int[] y, int[] z) {
        return Nat224.addBothTo(x, y, z);
    }

    /** z = x - y; returns the borrow (0 or -1). */
    public static int subtract(int[] x, int[] y, int[] z) {
        return Nat224.sub(x, y, z);
    }

    /** x >= y. */
    public static boolean isEqual(int[] x, int[] y) {
        return Nat224.gte(x, y);
    }

    /** zz += x * y (fourteen words); returns the carry. */
    public static int multiplyAddTo(int[] x, int[] y, int[] zz) {
        return Nat224.mulAddTo(x, y, zz);
    }
}
