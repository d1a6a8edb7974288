package com.ixlevan;

import org.bouncycastle.math.raw.Nat384;

/**
 * Full 768-bit products of 384-bit numbers held as twelve 32-bit limbs.
 */
public final class Limbs384 {
    public static void multiply(int[] x, int[] y, int[] zz) {
        Nat384.mul(x, y, zz);
    }

    public static void square(int[] x, int[] zz) {
        Nat384.square(x, zz);
    }
}
