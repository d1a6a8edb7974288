package com.ixlevan;

import org.bouncycastle.math.raw.Nat576;

/**
 * 576-bit numbers held as nine 64-bit limbs (BouncyCastle's Nat576).
 */
public final class LongArrayEncoder {
    public static long[] newLimbs() {
        return Nat576.create64();
    }

    public static boolean isZero(long[] x) {
        return Nat576.isZero64(x);
    }

    /** Copies the nine limbs of x into z from offset off. */
    public static void encode(long[] x, long[] z, int off) {
        Nat576.copy64(x, 0, z, off);
    }
}
