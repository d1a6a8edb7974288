/*
 * Arithmetic on 239-bit binary polynomials held in four 64-bit words: add is word-wise XOR,
 * multiply and square give an unreduced eight-word result, and reduce folds eight words back into
 * four. squareN chains square and reduce to square repeatedly. multiply splits operands into four
 * 60-bit limbs with normalize, combines multiplyWord limb products in a Karatsuba pattern, then
 * repacks them into 64-bit words.
 */
package com.ixlevan;

import java.math.BigInteger;

/**
 * Arithmetic in the binary field <code>F<sub>2</sub><sup>239</sup></code>
 * (polynomial basis, elements held in arrays of longs).
 */
public final class Sect239Field {

    public static long[] fromBigInteger(BigInteger x) {
        return FieldElementCodec.fromBigInteger64(239, x);
    }

    public static void add(long[] x, long[] y, long[] z) {
        // Each word is read before it is written, so z may be x or y.
        z[0] = x[0] ^ y[0];
        z[1] = x[1] ^ y[1];
        z[2] = x[2] ^ y[2];
        z[3] = x[3] ^ y[3];
    }

    public static void multiply(final long[] x, final long[] y, long[] z) {
        // multiplyWord XORs into its target, so z must hold eight zeroed words on entry. The
        // result is unreduced and must go through reduce.
        final long[] xx = new long[4];
        final long[] yy = new long[4];

        normalize(x, xx);
        normalize(y, yy);

        multiplyWord(xx[0], yy[0], z, 0);
        multiplyWord(xx[1], yy[1], z, 1);
        multiplyWord(xx[2], yy[2], z, 2);
        multiplyWord(xx[3], yy[3], z, 3);

        // This sweep, together with the products of XORed limbs that follow, supplies the
        // Karatsuba middle terms from sums of limbs rather than from a separate product for every
        // limb pair.
        for (int i = 5; i > 0; --i) {
            z[i] ^= z[i - 1];
        }

        multiplyWord(xx[0] ^ xx[1], yy[0] ^ yy[1], z, 1);
        multiplyWord(xx[2] ^ xx[3], yy[2] ^ yy[3], z, 3);

        for (int i = 7; i > 1; --i) {
            z[i] ^= z[i - 2];
        }

        final long ab = xx[0] ^ xx[2], cd = xx[1] ^ xx[3];
        final long abcd = cd ^ ab;
        final long efgh = yy[0] ^ yy[2], ijkl = yy[1] ^ yy[3];
        final long efghijkl = efgh ^ ijkl;

        multiplyWord(abcd, efghijkl, z, 3);

        final long[] mid = new long[3];
        multiplyWord(ab, efgh, mid, 0);
        multiplyWord(cd, ijkl, mid, 1);

        final long m0 = mid[0], m1 = mid[1], m2 = mid[2];

        z[2] ^= m0;
        z[3] ^= m0 ^ m1;
        z[4] ^= m2 ^ m1;
        z[5] ^= m2;

        final long w0 = z[0], w1 = z[1], w2 = z[2], w3 = z[3];
        final long w4 = z[4], w5 = z[5], w6 = z[6], w7 = z[7];

        // Pack the 60-bit partial products back into 64-bit words
        z[0] = w0 ^ w1 << 60;
        // Limb i starts at bit 60i, so word i takes limb i shifted right by 4i plus the low bits
        // of limb i+1; for example, limb 1's low 4 bits fill bits 60 to 63 of word 0.
        z[1] = w1 >>> 4 ^ w2 << 56;
        z[2] = w2 >>> 8 ^ w3 << 52;
        z[3] = w3 >>> 12 ^ w4 << 48;
        z[4] = w4 >>> 16 ^ w5 << 44;
        z[5] = w5 >>> 20 ^ w6 << 40;
        z[6] = w6 >>> 24 ^ w7 << 36;
        z[7] = w7 >>> 28;
    }

    // Splits four 64-bit words into 60-bit words
    public static void normalize(long[] x, long[] z) {
        // Limbs start at bits 0, 60, 120 and 180. The top limb takes the rest, 59 bits for a
        // 239-bit input, and is left unmasked.
        long x0 = x[0], x1 = x[1], x2 = x[2], x3 = x[3];
        z[0] = x0 & 0x0FFFFFFFFFFFFFFFL;
        z[1] = (x0 >>> 60 ^ x1 << 4) & 0x0FFFFFFFFFFFFFFFL;
        z[2] = (x1 >>> 56 ^ x2 << 8) & 0x0FFFFFFFFFFFFFFFL;
        z[3] = x2 >>> 52 ^ x3 << 12;
    }

    // Carry-less product of two 60-bit words, added into z[zOff] and z[zOff + 1]
    public static void multiplyWord(final long x, final long y, final long[] z, final int zOff) {
        // Entries hold y times each polynomial of degree below 3; y fits in 60 bits, so y << 2
        // stays within 62 bits.
        final long[] table = new long[8];
        table[1] = y;
        table[2] = y << 1;
        table[3] = table[2] ^ y;
        table[4] = y << 2;
        table[5] = table[4] ^ y;
        table[6] = table[3] << 1;
        table[7] = table[6] ^ y;

        int u = (int) x;
        // x is read six bits at a time with two table lookups: chunk 0 here, then chunks at k =
        // 54, 48 and so on down to 6, ten chunks covering 60 bits.
        long l = table[u & 7] ^ table[(u >>> 3) & 7] << 3;
        long h = 0L;
        int k = 54;
        do {
            u = (int) (x >>> k);
            long g = table[u & 7] ^ table[(u >>> 3) & 7] << 3;
            l ^= g << k;
            // A shift by -k is a shift by 64 - k, which catches the bits of g << k that pass bit
            // 63; at k = 54 it is g >>> 10.
            h ^= g >>> -k;
            k -= 6;
        } while (k > 0);

        // Restore the bits shifted out of the top of the table entries
        h ^= (x & 0x0820820820820820L & (y << 4 >> 63)) >>> 5;

        // The low 60 bits go to the first word and the rest to the next, keeping results in limb
        // form.
        z[zOff] ^= l & 0x0FFFFFFFFFFFFFFFL;
        z[zOff + 1] ^= h << 4 ^ l >>> 60;
    }

    // Reduces a double-length product to a field element
    public static void reduce(long[] xx, long[] z) {
        // All words are read into locals before any write, so z may share storage with xx. Words 7
        // down to 4 then fold into lower words with shifts of 17 and 47.
        long x0 = xx[0], x1 = xx[1], x2 = xx[2], x3 = xx[3];
        long x4 = xx[4], x5 = xx[5], x6 = xx[6], x7 = xx[7];

        x6 ^= (x7 >>> 17);
        x5 ^= (x7 << 47) ^ (x6 >>> 17);
        x4 ^= (x7 >>> 47) ^ (x6 << 47) ^ (x5 >>> 17);
        x3 ^= (x7 << 17) ^ (x6 >>> 47) ^ (x5 << 47) ^ (x4 >>> 17);

        long t = x3 >>> 47;
        z[0] = x0 ^ (x4 << 17) ^ t;
        z[1] = x1 ^ (x5 << 17) ^ (x4 >>> 47);
        z[2] = (t << 30) ^ (x2 ^ (x6 << 17) ^ (x5 >>> 47) ^ (x4 << 47));
        // Keeps 47 bits of word 3, since 3 * 64 + 47 = 239; the overflow t was already folded into
        // words 0 and 2.
        z[3] = x3 & 0x7fffffffffffL;
    }

    public static void square(long[] x, long[] z) {
        // Each word expands into two words of an unreduced eight-word square, so reduce must
        // follow.
        Gf2Squarer.expand(x[0], z, 0);
        Gf2Squarer.expand(x[1], z, 2);
        Gf2Squarer.expand(x[2], z, 4);
        Gf2Squarer.expand(x[3], z, 6);
    }

    public static void squareN(long[] x, int n, long[] z) {
        long[] tt = new long[8];
        // Squares once before the loop, so n = 3 squares three times (once here, then for n = 2
        // and 1), and n of 0 or less still squares once.
        square(x, tt);
        reduce(tt, z);

        while (--n > 0) {
            square(z, tt);
            reduce(tt, z);
        }
    }
}
