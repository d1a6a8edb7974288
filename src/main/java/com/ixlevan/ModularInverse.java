package com.ixlevan;

import org.bouncycastle.math.raw.Mod;

/**
 * Inverse modulo an odd prime of numbers held as 32-bit limbs (BouncyCastle's Mod); zero has none.
 */
public final class ModularInverse {
    /** z = x^-1 mod p. */
    public static void computeInverse(int[] p, int[] x, int[] z) {
        Mod.checkedModOddInverse(p, x, z);
    }
}
