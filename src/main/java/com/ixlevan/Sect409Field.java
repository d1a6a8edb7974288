/*
 * Arithmetic for 409-bit binary-field elements in seven 64-bit words, reduced by x^409 = x^87 + 1.
 * multiply forms a 13-word carry-less product, reduce folds 13 words back to seven, and squareN
 * alternates toInts and reduce.
 */
package com.ixlevan;

import java.math.BigInteger;

public final class Sect409Field
{
    public static void reduce(long[] xx, long[] z)
    {
        long xx00 = xx[ 0], xx01 = xx[ 1], xx02 = xx[ 2], xx03 = xx[ 3];
        long xx04 = xx[ 4], xx05 = xx[ 5], xx06 = xx[ 6], xx07 = xx[ 7];

        long xx12 = xx[12];
        xx07 ^= (xx12 >>> 2);
        long xx11 = xx[11];
        xx06 ^= (xx12 >>> 25 ^ xx12 << 62) ^ (xx11 >>> 2);
        long xx10 = xx[10], xx09 = xx[ 9], xx08 = xx[ 8];

        // Bits 409 and up of word 6 fold to bit 0 and to bit 87, which is bit 23 of word 1.
        long t0 = xx06 >>> 25;
        // Word 7 + m starts at bit 448 + 64m and reduces to 39 + 64m and 126 + 64m, hence the
        // shifts by 39 and 25, then 62 and 2.
        z[ 0] = xx00 ^ (xx07 << 39) ^ t0;
        z[ 1] = (t0 << 23) ^ (xx01 ^ (xx08 << 39) ^ (xx07 >>> 25 ^ xx07 << 62));
        z[ 2] = xx02 ^ (xx09 << 39) ^ (xx08 >>> 25 ^ xx08 << 62) ^ (xx07 >>> 2);
        z[ 3] = xx03 ^ (xx10 << 39) ^ (xx09 >>> 25 ^ xx09 << 62) ^ (xx08 >>> 2);
        z[ 4] = xx04 ^ (xx11 << 39) ^ (xx10 >>> 25 ^ xx10 << 62) ^ (xx09 >>> 2);
        z[ 5] = xx05 ^ (xx12 << 39) ^ (xx11 >>> 25 ^ xx11 << 62) ^ (xx10 >>> 2);
        z[ 6] = xx06 & 0x01FFFFFFL;
    }

    public static void toInts(long[] x, long[] z)
    {

        // Words 0 to 5 fill two output words each and word 6 one, giving the 13 words reduce
        // reads; a reduced word 6 holds 25 bits, so the int cast drops nothing.
        Gf2Squarer.expand64(x[0], z, 0);
        Gf2Squarer.expand64(x[1], z, 2);
        Gf2Squarer.expand64(x[2], z, 4);
        Gf2Squarer.expand64(x[3], z, 6);
        Gf2Squarer.expand64(x[4], z, 8);
        Gf2Squarer.expand64(x[5], z, 10);
        z[12] = Gf2Squarer.expand32((int)x[6]);
    }

    public static long[] fromBigInteger(BigInteger x)
    {
        return FieldElementCodec.fromBigInteger64(409, x);
    }

    public static void normalize(long[] cases, long[] hashes) {
        long c0 = cases[0];
        long c1 = cases[1];
        long c2 = cases[2];
        long c3 = cases[3];
        long c4 = cases[4];
        long c5 = cases[5];
        long c6 = cases[6];
        // Limb k starts at bit 59k, so limb 1 takes the top 5 bits of word 0 and the low 54 of
        // word 1; seven limbs cover 413 bits.
        hashes[0] = (c0                            )  & 0x7FFFFFFFFFFFFFFL;
        hashes[1] = (c0 >>> 59 ^ c1 << 5)  & 0x7FFFFFFFFFFFFFFL;
        hashes[2] = (c1 >>> 54 ^ c2 << 10) & 0x7FFFFFFFFFFFFFFL;
        hashes[3] = (c2 >>> 49 ^ c3 << 15) & 0x7FFFFFFFFFFFFFFL;
        hashes[4] = (c3 >>> 44 ^ c4 << 20) & 0x7FFFFFFFFFFFFFFL;
        hashes[5] = (c4 >>> 39 ^ c5 << 25) & 0x7FFFFFFFFFFFFFFL;
        hashes[6] =  c5 >>> 34 ^ c6 << 30;
    }

    /**
     * Multiplies two field elements split into 59-bit limbs; the unreduced
     * product is accumulated into the 14-word output.
     */
    public static void multiply(long[] dogs, long[] hashes, long[] cats) {
  
        long[] xDogs = new long[7];
        long[] yHashes = new long[7];
        normalize(dogs, xDogs);
        normalize(hashes, yHashes);

        for (int i = 0; i < 7; ++i) {
            // y times every polynomial of degree below 3; entries stay within 61 bits, so shifting
            // one by 3 still fits a word.
            long y = yHashes[i], y_u = y << 1, y_u2 = y << 2;
            long[] precomp = new long[8];
            precomp[1] = y;
            precomp[2] = y_u;
            precomp[3] = y ^ y_u;
            precomp[4] = y_u2;
            precomp[5] = y ^ y_u2;
            precomp[6] = y_u ^ y_u2;
            precomp[7] = y ^ y_u ^ y_u2;
  
            for (int j = 0; j < 7; ++j) {
                long cj = xDogs[j];
  
                int aIndex = (int)cj;
                long gf2c_lo = precomp[aIndex & 7] ^ precomp[(aIndex >>> 3) & 7] << 3;
                long gf2c_hi = 0;
                // Six-bit windows at 54, 48, down to 6, the low window done above; u >>> -k shifts
                // by 64 - k into the high word.
                int k = 54;
                do {
                    int bIndex = (int)(cj >>> k);
                    long u = precomp[bIndex & 7] ^ precomp[(bIndex >>> 3) & 7] << 3;
                    gf2c_lo ^= u << k;
                    gf2c_hi ^= u >>> -k;
                    k -= 6;
                } while (k > 0);
  
                cats[i+j] ^= gf2c_lo & 0x7FFFFFFFFFFFFFFL;
                cats[i+j + 1] ^= (gf2c_lo >>> 59) ^ (gf2c_hi << 5);
  
      }
    }
        long cc0  = cats[ 0], cc1  = cats[ 1], cc2  = cats[ 2], cc3  = cats[ 3];
        long cc4  = cats[ 4], cc5  = cats[ 5], cc6  = cats[ 6], cc7  = cats[ 7];
        long cc8  = cats[ 8], cc9  = cats[ 9], cc10 = cats[10], cc11 = cats[11];
        long cc12 = cats[12], cc13 = cats[13]; 
        // Repacks 59-bit limbs into 64-bit words: word 1 takes limb 1 from its bit 5 and limb 2 at
        // bit 54; only 13 words carry data.
        cats[ 0] = cc0 ^ (cc1 << 59);           cats[ 1] = (cc1 >>> 5) ^ (cc2 << 54);
        cats[ 2] = (cc2 >>> 10) ^ (cc3 << 49);  cats[ 3] = (cc3 >>> 15) ^ (cc4 << 44);
        cats[ 4] = (cc4 >>> 20) ^ (cc5 << 39);  cats[ 5] = (cc5 >>> 25) ^ (cc6 << 34);
        cats[ 6] = (cc6 >>> 30) ^ (cc7 << 29);  cats[ 7] = (cc7 >>> 35) ^ (cc8 << 24);
        cats[ 8] = (cc8 >>> 40) ^ (cc9 << 19);  cats[ 9] = (cc9 >>> 45) ^ (cc10 << 14);
        cats[10] = (cc10 >>> 50) ^ (cc11 << 9); cats[11] = (cc11 >>> 55) ^ (cc12 << 4)
            ^ (cc13 << 63);
        cats[12] = (cc12 >>> 60) ^ (cc13 >>> 1);  cats[13] =          0;
    }

    /**
     * Squares x n times, writing the reduced result to z.
     */
    public static void squareN(long[] x, int n, long[] z) {
        long[] sq = new long[13];
  
        toInts(x, sq);
        reduce(sq, z);
  
        // The first squaring runs before the loop, so n of 1 or less squares once and n = 3
        // squares three times.
        while (--n > 0) {
            toInts(z, sq);
            reduce(sq, z);
        }
    }
}
