/*
 * Binary-field arithmetic for 193-bit elements stored as four 64-bit words, least significant
 * first. multiply splits both operands into 49-bit limbs and builds a seven-word carry-less
 * product in an eight-word buffer. reduce folds such a product back to four words, and squareN
 * repeats expandSquare followed by reduce. add XORs seven-word values, matching the unreduced
 * product size. Callers size the outputs: eight words for multiply, four for reduce, square and
 * squareN.
 */
package com.ixlevan;

import java.math.BigInteger;

public final class Sect193Field {
    // Reduces a seven-word product into four words.
    public static void reduce(long[] xz, long[] z) {
        long x0 = xz[0];
        long x1 = xz[1];
        long x2 = xz[2];
        long x3 = xz[3];
        long x4 = xz[4];
        long x5 = xz[5];
        long x6 = xz[6];
        // Words 4 to 6 hold bits 256 and up and are folded down through x^193 = x^15 + 1. t3 still
        // carries bits 193 to 255, which t then folds into words 0 and 1. For example, bit 193
        // (bit 1 of word 3) becomes bit 0 of t and so sets bits 0 and 15 of z[0].
        long t4 = x4 ^ x6 >>> 50;
        long t3 = x3 ^ (x6 >>> 1 ^ x6 << 14) ^ x5 >>> 50;
        long t = t3 >>> 1;
        z[0] = x0 ^ t4 << 63 ^ t ^ t << 15;
        z[1] = t3 >>> 50 ^ (x1 ^ x5 << 63 ^ (t4 >>> 1 ^ t4 << 14));
        z[2] = x2 ^ x6 << 63 ^ (x5 >>> 1 ^ x5 << 14) ^ t4 >>> 50;
        // Only bit 192 stays in word 3, so the result is below 2^193.
        z[3] = 1L & t3;
    }

    public static void add(long[] x, long[] y, long[] z) {
        // Addition in a binary field is XOR, with no carries between words.
        z[0] = x[0] ^ y[0];
        z[1] = x[1] ^ y[1];
        z[2] = x[2] ^ y[2];
        z[3] = x[3] ^ y[3];
        z[4] = x[4] ^ y[4];
        z[5] = x[5] ^ y[5];
        z[6] = x[6] ^ y[6];
    }

    public static void multiply(long[] x, long[] y, long[] z) {
        // z must hold eight words and start at zero, because multiplyWord XORs into it. The limbs
        // of x go to tt2 and those of y to tt3.
        long[] tt2 = new long[4];
        long[] tt3 = new long[4];
        square(x, tt2);
        square(y, tt3);
        // This is a Karatsuba scheme over four limbs. The diagonal limb products come first, and
        // the XOR passes below merge them with the cross terms computed from XORed limb pairs.
        multiplyWord(tt2[0], tt3[0], z, 0);
        multiplyWord(tt2[1], tt3[1], z, 1);
        multiplyWord(tt2[2], tt3[2], z, 2);
        multiplyWord(tt2[3], tt3[3], z, 3);

        for (int i = 5; i > 0; --i) {
            z[i] ^= z[i - 1];
        }

        multiplyWord(tt2[0] ^ tt2[1], tt3[0] ^ tt3[1], z, 1);
        multiplyWord(tt2[2] ^ tt2[3], tt3[2] ^ tt3[3], z, 3);

        for (int i = 7; i > 1; --i) {
            z[i] ^= z[i - 2];
        }

        long tt2_02 = tt2[0] ^ tt2[2];
        long tt2_13 = tt2[1] ^ tt2[3];
        long tt3_02 = tt3[0] ^ tt3[2];
        long tt3_13 = tt3[1] ^ tt3[3];
        multiplyWord(tt2_02 ^ tt2_13, tt3_02 ^ tt3_13, z, 3);
        long[] T24 = new long[3];
        multiplyWord(tt2_02, tt3_02, T24, 0);
        multiplyWord(tt2_13, tt3_13, T24, 1);
        long t0 = T24[0];
        long t1 = T24[1];
        long t2 = T24[2];
        z[2] ^= t0;
        z[3] ^= t0 ^ t1;
        z[4] ^= t1 ^ t2;
        z[5] ^= t2;
        long y0 = z[0];
        long y1 = z[1];
        long y2 = z[2];
        long y3 = z[3];
        long y4 = z[4];
        long y5 = z[5];
        long y6 = z[6];
        long y7 = z[7];
        // Recombines limb coefficients, where limb i weighs 2^(49i), into 64-bit words. For
        // example, limb 2 starts at bit 98, so it is shifted left 34 into word 1 and right 30 into
        // word 2. Word 7 is cleared, leaving the seven-word form that reduce expects.
        z[0] = y0 ^ (y1 << 49);
        z[1] = (y2 << 34) ^ (y1 >>> 15);
        z[2] = (y3 << 19) ^ (y2 >>> 30);
        z[3] = (y4 << 4) ^ (y3 >>> 45) ^ (y5 << 53);
        z[4] = (y5 >>> 11) ^ (y4 >>> 60) ^ (y6 << 38);
        z[5] = (y6 >>> 26) ^ (y7 << 23);
        z[6] = (y7 >>> 41);
        z[7] = 0;
    }

    public static long[] fromBigInteger(BigInteger x) {
        return FieldElementCodec.fromBigInteger64(193, x);
    }

    // Splits x into four 49-bit limbs.
    public static void square(long[] x, long[] z) {
        long x0 = x[0];
        long x1 = x[1];
        long x2 = x[2];
        long x3 = x[3];
        // Bit 49 of x becomes bit 0 of z[1], and so on. z[3] is not masked and takes bits 147
        // upward, which is at most 46 bits for a 193-bit input.
        z[0] = x0 & 0x1ffffffffffffL;
        z[1] = ((x0 >>> 49) ^ (x1 << 15)) & 0x1ffffffffffffL;
        z[2] = ((x1 >>> 34) ^ (x2 << 30)) & 0x1ffffffffffffL;
        z[3] = (x2 >>> 19) ^ (x3 << 45);
    }

    public static void squareN(long[] x, int n, long[] z) {
        // Performs n squarings, each an expand followed by a reduce into z; an n of 0 or less
        // still performs one. x and z may be the same array, because x is fully read before z is
        // written.
        long[] tt = new long[8];
        expandSquare(x, tt);
        reduce(tt, z);

        while (--n > 0) {
            expandSquare(z, tt);
            reduce(tt, z);
        }
    }

    // Carry-less product of two 49-bit limbs, added into z at zOff.
    public static void multiplyWord(long x, long y, long[] z, int zOff) {
        // u[i] holds the carry-less product of i and y for i from 0 to 7, so each 3-bit window of
        // x selects a precomputed multiple.
        long[] u = new long[8];
        u[1] = y;
        u[2] = u[1] << 1;
        u[3] = u[2] ^ y;
        u[4] = u[2] << 1;
        u[5] = u[4] ^ y;
        u[6] = u[3] << 1;
        u[7] = u[6] ^ y;
        // Bits 0 to 5 of x are handled here through two windows. The loop then adds 15-bit groups
        // at shifts 36, 21 and 6, covering 51 bits in all.
        int j = (int) x;
        long g = u[j & 7];
        long u1 = u[(j >>> 3) & 7] << 3 ^ g;
        long u2 = 0L;
        int k = 36;

        do {
            j = (int) (x >>> k);
            long g1 = u[j & 7] ^ u[(j >>> 3) & 7] << 3 ^ u[(j >>> 6) & 7] << 6 ^ u[(j >>> 9) & 7] << 9
                    ^ u[(j >>> 12) & 7] << 12;
            u1 ^= g1 << k;
            // Bits pushed past bit 63 by g1 << k are kept in u2 through the unsigned shift by -k,
            // which Java treats as 64 - k.
            u2 ^= g1 >>> -k;
            k -= 15;
        } while (k > 0);

        // The result is split at bit 49 to fit the limb layout. Example: x = 3 and y = 5 give g =
        // u[3] = 10 XOR 5 = 15, so z[zOff] gets 15 and z[zOff + 1] gets nothing.
        z[zOff] ^= u1 & 0x1ffffffffffffL;
        z[zOff + 1] ^= (u2 << 15) ^ (u1 >>> 49);
    }

    public static void expandSquare(long[] zz, long[] z) {
        Gf2Squarer.expandWord(zz[0], z, 0);
        Gf2Squarer.expandWord(zz[1], z, 2);
        Gf2Squarer.expandWord(zz[2], z, 4);
        // Squaring moves bit i to bit 2i, so bit 192, the only used bit of word 3, lands at bit
        // 384, which is bit 0 of word 6.
        z[6] = zz[3] & 1L;
    }
}
