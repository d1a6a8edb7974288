package com.ixlevan;

import org.bouncycastle.math.raw.Nat160;

/**
 * Unsigned 160-bit arithmetic on five 32-bit words, least significant first (BouncyCastle's
 * Nat160); wide results take ten words.
 */
public final class FieldOps {
    public static boolean isZero(int[] x) {
        return Nat160.isZero(x);
    }

    public static boolean isOne(int[] x) {
        return Nat160.isOne(x);
    }

    /** zz = x * x, ten words. */
    public static void square(int[] x, int[] zz) {
        Nat160.square(x, zz);
    }

    /** zz = x * y, ten words. */
    public static void multiply(int[] x, int[] y, int[] zz) {
        Nat160.mul(x, y, zz);
    }

    /** zz = zz + x * y (zz ten words); returns the carry. */
    public static int multiplyAdd(int[] x, int[] y, int[] zz) {
        return Nat160.mulAddTo(x, y, zz);
    }

    /** z = z + x + y; returns the carry. */
    public static int addBothTo(int[] x, int[] y, int[] z) {
        return Nat160.addBothTo(x, y, z);
    }

    /** z = x - y; returns the borrow (0 or -1). */
    public static int sub(int[] x, int[] y, int[] z) {
        return Nat160.sub(x, y, z);
    }

    public static boolean greaterOrEqual(int[] x, int[] y) {
        return Nat160.gte(x, y);
    }
}
