package com.ixlevan;

import java.math.BigInteger;

/** Helper class for GF(2^113) arithmetic */
public final class Gf2m113 {
    static final int MAX = 113; // 1110001b

    /** Reduces the polynomial in {@code x} modulo f(X)  */
    public static void reduce(long[] x, long[] z) {
        // Folding with shifts 15 and 24, and with 49 and 40, applies X^113 = X^9 + 1. A bit at
        // position 128 lands at positions 15 and 24.
        long x0 = x[0], x1 = x[1], x2 = x[2], x3 = x[3];
        x2 ^= x3 >>> 40 ^ x3 >>> 49;
        x1 ^= x3 << 15 ^ x3 << 24;

        x1 ^= x2 >>> 40 ^ x2 >>> 49;
        x0 ^= x2 << 15 ^ x2 << 24;

        // Bits 113 to 127 of x1 fold into x0 as t and t shifted by 9. Only two words are written
        // back, and z[1] keeps 49 bits.
        long t = x1 >>> 49;
        x0 ^= t ^ t << 9;


        z[0] = x0;
        z[1] = x1 & 0x1ffffffffffffL;

    }

    /** Adds two values in GF(2^113) */
    public static void add(long[] x, long[] y, long[] z) {
        // XOR over all four words, so this also works on unreduced products.
        z[0] = x[0] ^ y[0];
        z[1] = x[1] ^ y[1];
        z[2] = x[2] ^ y[2];
        z[3] = x[3] ^ y[3];
    }

    /** Converts the supplied BigInteger to a field element */
    public static long[] fromBigInteger(BigInteger n) {
        return FieldElementCodec.fromBigInteger64(MAX, n);
    }

    /** Squares the supplied element n times, writing the result to z */
    public static void squareTimes(long[] x, int n, long[] z) {
        // Squares at least once, so an n of 0 or less behaves like 1.
        long[] tempBig = new long[4];
        square(x, tempBig);
        reduce(tempBig, z);

        while (--n > 0) {
            square(z, tempBig);
            reduce(tempBig, z);
        }
    }

    /** Multiplies the values in GF(2^113), giving the unreduced four-word product */
    public static void multiply(long[] a, long[] b, long[] z) {

        // Split 'a' into two 57-bit parts
        long aLow = a[0] & 0x1ffffffffffffffL;
        // Takes bits 57 to 113: a[1] shifted left by 7 lines bit 64 up with position 7 of the
        // part.
        long aHigh = (a[1] << 7 ^ a[0] >>> 57) & 0x1ffffffffffffffL;

        // Split 'b' into two 57-bit parts
        long bLow = b[0] & 0x1ffffffffffffffL;
        long bHigh = (b[1] << 7 ^ b[0] >>> 57) & 0x1ffffffffffffffL;

        // Karatsuba multiplication with a = aHigh * x^57 + aLow:
        // a * b = aHigh * bHigh * x^114 + (aHigh * bLow + aLow * bHigh) * x^57 + aLow * bLow
        // The middle term equals (aHigh + aLow) * (bHigh + bLow) - aHigh * bHigh - aLow * bLow,
        // so only 3 multiplications are needed
        long[] tempArray = new long[6];
        multiplyWord(aLow, bLow, tempArray, 0);
        multiplyWord(aHigh, bHigh, tempArray, 2);
        // Over GF(2), addition and subtraction are both XOR, so the middle product uses XOR sums.
        multiplyWord(aLow ^ aHigh, bLow ^ bHigh, tempArray, 4);

        // Remove overlaps of the corresponding parts of the products
        long ahlh = tempArray[1] ^ tempArray[2];

        long h0 = tempArray[0];
        long h3 = tempArray[3];
        long h1 = tempArray[4] ^ h0 ^ ahlh;
        long h2 = tempArray[5] ^ h3 ^ ahlh;

        // Pack the 57-bit parts into four 64-bit words
        z[0] = h0 ^ h1 << 57;
        z[1] = h1 >>> 7 ^ h2 << 50;
        z[2] = h2 >>> 14 ^ h3 << 43;
        z[3] = h3 >>> 21;
    }

    /** Carry-less multiplication of two 57-bit words; the product goes to z[zOffset] and z[zOffset + 1] */
    public static void multiplyWord(long a, long b, long[] z, int zOffset) {
        long[] u = new long[8];
        // u[k] is the carry-less product of k and b for k from 0 to 7, so a is consumed three bits
        // at a time.
        u[1] = b;
        u[2] = u[1] << 1;
        u[3] = u[2] ^ b;
        u[4] = u[2] << 1;
        u[5] = u[4] ^ b;
        u[6] = u[3] << 1;
        u[7] = u[6] ^ b;

        long l = u[(int)a & 7];
        long h = 0L;

        // s takes 48, 39, 30, 21, 12 and 3, so each step covers 9 bits of a. Bits 0 to 2 come from
        // the initial l.
        int s = 48;
        do {
            int i = (int)(a >>> s);
            long g = u[i & 7]
                    ^ u[i >>> 3 & 7] << 3
                    ^ u[i >>> 6 & 7] << 6;
            l ^= g << s;
            // The shift distance -s is taken mod 64, so s = 48 shifts by 16, sending the bits that
            // overflowed l into h.
            h ^= g >>> -s;
            s -= 9;
        } while (s > 0);

        z[zOffset] = l & 0x1ffffffffffffffL;
        // Add back the terms of b's top bit that the shifted table entries lost
        z[zOffset + 1] = ((a & 0x100804020100800L & b << 7 >> 63) >>> 8 ^ h) << 7 ^ l >>> 57;
    }

    /** Squares the values in GF(2^113) */
    public static void square(long[] x, long[] z)
    {
        // The four-word result is unreduced, so callers must pass it to reduce, as squareTimes
        // does.
        Gf2Squarer.interleave(x[0], z, 0);
        Gf2Squarer.interleave(x[1], z, 2);
    }
}
