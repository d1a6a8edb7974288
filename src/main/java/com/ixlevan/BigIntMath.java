/*
 * Fixed-width unsigned arithmetic on 128-bit numbers held as four 32-bit int words, least
 * significant word first, with products and squares written to eight words. Each word is widened
 * to a long and masked with 0xffffffffL so it counts as unsigned, and carries and borrows ride in
 * the upper half of that long. The fixed routines are unrolled over indexes 0 to 3. The len-based
 * helpers forward to Bouncy Castle's Nat routines for other widths.
 */
package com.ixlevan;

public abstract class BigIntMath {
    /**
     * Computes z = x - y over four words and returns the borrow: 0 if x >= y, otherwise -1. Each
     * word of x and y is read before z at that index is written, so z may be the same array as x
     * or y.
     */
    public static int subtract(int[] x, int[] y, int[] z) {
        long extend = 0;

        extend += ((long) x[0]) & 0xffffffffL;
        extend -= ((long) y[0]) & 0xffffffffL;
        z[0] = (int) extend;
        // The signed shift keeps the sign, so a borrow travels on as -1; for x = 0, y = 1 every
        // word of z becomes 0xffffffff and -1 is returned.
        extend >>= 32;

        extend += ((long) x[1]) & 0xffffffffL;
        extend -= ((long) y[1]) & 0xffffffffL;
        z[1] = (int) extend;
        extend >>= 32;

        extend += ((long) x[2]) & 0xffffffffL;
        extend -= ((long) y[2]) & 0xffffffffL;
        z[2] = (int) extend;
        extend >>= 32;

        extend += ((long) x[3]) & 0xffffffffL;
        extend -= ((long) y[3]) & 0xffffffffL;
        z[3] = (int) extend;
        extend >>= 32;

        return (int) extend;
    }

    /**
     * Computes z = x + y + z and returns the final carry.
     */
    public static int add(int[] x, int[] y, int[] z) {
        // Each step adds three unsigned words plus a carry, at most 3 * (2^32 - 1) + 2, so the
        // carry is 0, 1 or 2; with every word 0xffffffff, z[0] becomes 0xfffffffd and the carry is
        // 2.
        long extend = 0;

        extend += (((long) x[0]) & 0xffffffffL) + (((long) y[0]) & 0xffffffffL);
        extend += (((long) z[0]) & 0xffffffffL);
        z[0] = (int) extend;
        extend >>>= 32;

        extend += (((long) x[1]) & 0xffffffffL) + (((long) y[1]) & 0xffffffffL);
        extend += (((long) z[1]) & 0xffffffffL);
        z[1] = (int) extend;
        extend >>>= 32;

        extend += (((long) x[2]) & 0xffffffffL) + (((long) y[2]) & 0xffffffffL);
        extend += (((long) z[2]) & 0xffffffffL);
        z[2] = (int) extend;
        extend >>>= 32;

        extend += (((long) x[3]) & 0xffffffffL) + (((long) y[3]) & 0xffffffffL);
        extend += (((long) z[3]) & 0xffffffffL);
        z[3] = (int) extend;
        extend >>>= 32;

        return (int) extend;
    }

    public static boolean isZero(int[] x) {
        for (int i = 0; i < 4; ++i) {
            if (x[i] != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes the 256-bit product into z[0..7] by schoolbook rows: row 0 sets z[0..4], and each
     * later row i adds x[i] * y onto z[i..i+3] and sets z[i+4]. z is written before later words of
     * x are read, so it must be a separate array of eight words.
     */
    public static void multiply(int[] x, int[] y, int[] z) {
        long xVal, carry;
        int i;

        long y_0 = ((long) y[0]) & 0xffffffffL;
        long y_1 = ((long) y[1]) & 0xffffffffL;
        long y_2 = ((long) y[2]) & 0xffffffffL;
        long y_3 = ((long) y[3]) & 0xffffffffL;

        {
            xVal = ((long) x[0]) & 0xffffffffL;
            carry = 0;

            carry += xVal * y_0;
            z[0] = (int) carry;
            carry >>>= 32;

            carry += xVal * y_1;
            z[1] = (int) carry;
            carry >>>= 32;

            carry += xVal * y_2;
            z[2] = (int) carry;
            carry >>>= 32;

            carry += xVal * y_3;
            z[3] = (int) carry;
            carry >>>= 32;

            z[4] = (int) carry;
        }

        for (i = 1; i < 4; ++i) {
            xVal = ((long) x[i]) & 0xffffffffL;
            carry = 0;

            // A word product plus a carry plus a z word is at most (2^32 - 1)^2 + 2 * (2^32 - 1) =
            // 2^64 - 1, so with unsigned shifts the long never overflows.
            carry += xVal * y_0;
            carry += ((long) z[i]) & 0xffffffffL;
            z[i] = (int) carry;
            carry >>>= 32;

            carry += xVal * y_1;
            carry += ((long) z[i + 1]) & 0xffffffffL;
            z[i + 1] = (int) carry;
            carry >>>= 32;

            carry += xVal * y_2;
            carry += ((long) z[i + 2]) & 0xffffffffL;
            z[i + 2] = (int) carry;
            carry >>>= 32;

            carry += xVal * y_3;
            carry += ((long) z[i + 3]) & 0xffffffffL;
            z[i + 3] = (int) carry;
            carry >>>= 32;

            z[i + 4] = (int) carry;
        }
    }

    public static void copyLongs(long[] x, long[] z, int zOff) {
        z[zOff + 0] = x[0];
        z[zOff + 1] = x[1];
    }

    public static boolean isGreaterOrEqual(int[] x, int[] y) {
        for (int i = 3; i >= 0; --i) {
            // Flipping the sign bit maps unsigned order onto signed order, so 0xffffffff becomes
            // the largest int; words are compared from the top down and equal inputs give true.
            int x_i = x[i] ^ Integer.MIN_VALUE;
            int y_i = y[i] ^ Integer.MIN_VALUE;
            if (x_i < y_i)
                return false;
            if (x_i > y_i)
                return true;
        }
        return true;
    }

    public static boolean isOne(int[] x) {
        if (x[0] != 1) {
            return false;
        }
        for (int i = 1; i < 4; ++i) {
            if (x[i] != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes x^2 into z[0..7]. The squares are laid out shifted right one bit and the cross
     * products x[i]*x[j] are added on top. Each output word is then shifted left one bit, taking
     * the previous word's top bit, which doubles the cross terms and restores the squares.
     */
    public static void square(int[] x, int[] z) {
        long x_0 = ((long) x[0]) & 0xffffffffL;
        int carry = 0;
        int i = 8;
        int j = 3;

        // squares of the upper words, stored halved for the later doubling
        do {
            long xVal = ((long) x[j]) & 0xffffffffL;
            long xx2 = xVal * xVal;

            z[--i] = (carry << 31) | (int) (xx2 >>> 33);
            z[--i] = (int) (xx2 >>> 1);

            // The low half of this square supplies bit 31 of the next lower stored word.
            carry = (int) xx2;
        } while (--j > 0);

        long xx0 = x_0 * x_0;
        z[0] = (int) xx0;

        long x_1 = ((long) x[1]) & 0xffffffffL;
        long z_2 = ((long) z[2]) & 0xffffffffL;
        long zVal1 = ((xx0 >>> 33) | ((carry << 31) & 0xffffffffL)) + x_1 * x_0;
        int w1 = (int) zVal1;
        // Bit 32 of x[0]^2 is lost when its high half is halved, so it is put back as the low bit
        // of z[1].
        z[1] = (w1 << 1) | ((int) (xx0 >>> 32) & 1);

        long x_2 = ((long) x[2]) & 0xffffffffL;
        int z_3 = z[3];
        long z_4 = ((long) z[4]) & 0xffffffffL;
        long zVal2 = z_2 + (zVal1 >>> 32) + x_2 * x_0;
        int w2 = (int) zVal2;
        z[2] = (w2 << 1) | (w1 >>> 31);

        long zVal3 = LongMath.multiplyAdd(x_2, x_1, zVal2 >>> 32, z_3 & 0xffffffffL);
        long zVal4 = z_4 + (zVal3 >>> 32);
        long x_3 = ((long) x[3]) & 0xffffffffL;
        long zVal5 = (((long) z[5]) & 0xffffffffL) + (zVal4 >>> 32);
        long zVal6 = (((long) z[6]) & 0xffffffffL) + (zVal5 >>> 32);

        long zVal3b = x_0 * x_3 + (zVal3 & 0xffffffffL);
        int w3 = (int) zVal3b;
        z[3] = (w3 << 1) | (w2 >>> 31);

        long zVal4b = LongMath.multiplyAdd(x_3, x_1, zVal3b >>> 32, zVal4 & 0xffffffffL);
        long zVal5b = LongMath.multiplyAdd(x_3, x_2, zVal4b >>> 32, zVal5 & 0xffffffffL);
        long zVal6b = zVal6 + (zVal5b >>> 32);

        int w4 = (int) zVal4b;
        z[4] = (w4 << 1) | (w3 >>> 31);
        int w5 = (int) (zVal5b & 0xffffffffL);
        z[5] = (w4 >>> 31) | (w5 << 1);
        int w6 = (int) zVal6b;
        z[6] = (w5 >>> 31) | (w6 << 1);
        z[7] = ((z[7] + (int) (zVal6b >>> 32)) << 1) | (w6 >>> 31);
    }

    /**
     * Buffer sizes match copyLongs (two longs) and the four-word routines.
     */
    public static long[] newLongs() {
        return new long[2];
    }

    public static int[] newInts() {
        return new int[4];
    }

    /** z = z * 4 (z shifted up two bits) on len words; returns the bits shifted out. */
    public static int shiftUp(int len, int[] z) {
        return org.bouncycastle.math.raw.Nat.shiftUpBits(len, z, 2, 0);
    }

    /** z = x * 8 (x shifted up three bits) on len words; returns the bits shifted out. */
    public static int shiftUpInto(int len, int[] x, int[] z) {
        return org.bouncycastle.math.raw.Nat.shiftUpBits(len, x, 3, 0, z);
    }

    /** z = x * 2 + c (c a bit) on len words; returns the bit shifted out. */
    public static int shiftUpWithCarry(int len, int c, int[] x, int[] z) {
        return org.bouncycastle.math.raw.Nat.shiftUpBit(len, x, c, z);
    }

    /** z = z + w * 2^32 + w on len words; returns the carry. */
    public static int addWord(int len, int w, int[] z) {
        return org.bouncycastle.math.raw.Nat.add33To(len, w, z);
    }

    /** z = z - w * 2^32 - w on len words; returns the borrow (0 or -1). */
    public static int subtractWord(int len, int w, int[] z) {
        return org.bouncycastle.math.raw.Nat.sub33From(len, w, z);
    }

    /** Whether x >= y, both len words. */
    public static boolean greaterOrEqual(int len, int[] x, int[] y) {
        return org.bouncycastle.math.raw.Nat.gte(len, x, y);
    }

    /** z = z + x on len words; returns the carry. */
    public static int addTo(int len, int[] x, int[] z) {
        return org.bouncycastle.math.raw.Nat.addTo(len, x, z);
    }

    /** Adds one to z from word pos up (z of len words); returns the carry. */
    public static int incrementAt(int len, int pos, int[] z) {
        return org.bouncycastle.math.raw.Nat.incAt(len, z, pos);
    }
}
