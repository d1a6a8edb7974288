package com.ixlevan;

import org.bouncycastle.math.raw.Interleave;

/**
 * Bit spreading for squaring in binary fields (BouncyCastle's Interleave): squaring a GF(2)
 * polynomial puts bit i at 2i.
 */
public final class Gf2Squarer {
    /** The bits of x at the even positions of z[off] (low half) and z[off + 1] (high half). */
    public static void expand(long x, long[] z, int off) {
        Interleave.expand64To128(x, z, off);
    }

    public static void expand64(long x, long[] z, int off) {
        Interleave.expand64To128(x, z, off);
    }

    public static void expandWord(long x, long[] z, int off) {
        Interleave.expand64To128(x, z, off);
    }

    public static void interleave(long x, long[] z, int off) {
        Interleave.expand64To128(x, z, off);
    }

    /** The 32 bits of x at the even positions of a long. */
    public static long expand32(int x) {
        return Interleave.expand32to64(x);
    }

    /** The even bits of x in the low half, the odd bits in the high half. */
    public static long spread(long x) {
        return Interleave.unshuffle(x);
    }
}
