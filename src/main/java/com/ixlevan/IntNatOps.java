package com.ixlevan;

import org.bouncycastle.math.raw.Nat192;

/**
 * Unsigned 192-bit numbers on six 32-bit limbs, least significant first (BouncyCastle's Nat192);
 * products take twelve limbs.
 */
public final class IntNatOps {
    public static int[] create() {
        return Nat192.create();
    }

    /** z = x + y; returns the carry. */
    public static int add(int[] x, int[] y, int[] z) {
        return Nat192.add(x, y, z);
    }

    /** z = x - y; returns the borrow (0 or -1). */
    public static int subtract(int[] x, int[] y, int[] z) {
        return Nat192.sub(x, y, z);
    }

    public static void multiply(int[] x, int[] y, int[] zz) {
        Nat192.mul(x, y, zz);
    }

    public static void square(int[] x, int[] zz) {
        Nat192.square(x, zz);
    }

    public static boolean isGreaterOrEqual(int[] x, int[] y) {
        return Nat192.gte(x, y);
    }

    public static boolean isOne(int[] x) {
        return Nat192.isOne(x);
    }

    public static boolean isZero(int[] x) {
        return Nat192.isZero(x);
    }
}
