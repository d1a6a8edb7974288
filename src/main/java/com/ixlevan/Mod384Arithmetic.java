/*
 * Does arithmetic modulo the P-384 prime on twelve-limb little-endian int arrays, relying on 2^384
 * mod p = 2^128 + 2^96 - 2^32 + 1. Multiplication and squaring form 24-limb products through
 * Limbs384. reduceWide folds the upper twelve limbs into the lower ones with signed carries and
 * hands the final carry to addWord. addWord, increment and subtract each adjust only limbs 0, 1, 3
 * and 4, where limb 2 only passes a carry, before carrying on from limb 5. invert chains these
 * with constant squaring counts and rejects zero.
 */
package com.ixlevan;

import java.math.BigInteger;

/**
 * Arithmetic over GF(p) where p = 2^384 - 2^128 - 2^96 + 2^32 - 1 (the NIST P-384 prime).
 * Field elements are stored as 12 32-bit limbs.
 */
public final class Mod384Arithmetic {
    private static final int L = 12; // limbs

    // P-384 prime p in limbs (little-endian 32-bit)
    public static final int[] P = {
        0xFFFFFFFF, 0x00000000, 0x00000000, 0xFFFFFFFF,
        0xFFFFFFFE, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF,
        0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF
    };
    // p^2 in 24 limbs, and 2^768 - p^2 in its 17 low limbs.
    public static final int[] WIDE_P = FieldElementCodec.fromBigInteger(768, FieldElementCodec.toBigInteger(L, P).pow(2));
    public static final int[] WIDE_P_COMPLEMENT = FieldElementCodec.fromBigInteger(544, BigInteger.ONE.shiftLeft(768).subtract(FieldElementCodec.toBigInteger(L, P).pow(2)));

    /**
     * Returns -1 if all limbs are zero, otherwise 0.
     */
    public static int isZero(int[] x) {
        int d = 0;
        for (int i = 0; i < L; ++i) {
            d |= x[i];
        }
        // The shift drops the sign bit while keeping any nonzero d nonzero and non-negative, so d
        // - 1 is negative only when every limb was zero. For example, d = 0 gives -1 >> 31 = -1,
        // while d = 0x80000000 becomes 0x40000000 and gives 0.
        d = (d >>> 1) | (d & 1);
        return ((d - 1) >> 31);
    }

    /**
     * Converts a BigInteger to internal field element limbs.
     */
    public static int[] fromBigInteger(BigInteger x) {
        int[] z = FieldElementCodec.fromBigInteger(384, x);
        // p's top limb is 0xFFFFFFFF, so only a value with z[11] == -1 can reach p, and such a
        // value gets one subtraction of p.
        if (z[L - 1] == -1 && FieldElementCodec.greaterOrEqual(L, z, P)) { FieldElementCodec.subtractFrom(L, P, z); }
        return z;
    }

    /**
     * Reduces a 768-bit product to a 384-bit field element mod p.
     */
    public static void reduceWide(int[] xx, int[] z) {
        // The high limbs are read as unsigned longs. The n... sums group high limbs that recur
        // across several output limbs, and each output limb adds or subtracts them following 2^384
        // ≡ 2^128 + 2^96 - 2^32 + 1.
        long xx16 = xx[16] & 0xFFFFFFFFL;
        long xx17 = xx[17] & 0xFFFFFFFFL;
        long xx18 = xx[18] & 0xFFFFFFFFL;
        long xx19 = xx[19] & 0xFFFFFFFFL;
        long xx20 = xx[20] & 0xFFFFFFFFL;
        long xx21 = xx[21] & 0xFFFFFFFFL;
        long xx22 = xx[22] & 0xFFFFFFFFL;
        long xx23 = xx[23] & 0xFFFFFFFFL;

        // This -1 reaches limbs 0, 3 and 4 negatively and limb 1 positively, a total of -(2^128 +
        // 2^96 - 2^32 + 1) = -(2^384 mod p). The +1 given to addWord at the end cancels it
        // exactly.
        long n12_20 = (xx[12] & 0xFFFFFFFFL) + xx20 - 1L;
        long n13_22 = (xx[13] & 0xFFFFFFFFL) + xx22;
        long n14_22_23 = (xx[14] & 0xFFFFFFFFL) + xx22 + xx23;
        long n15_23 = (xx[15] & 0xFFFFFFFFL) + xx23;
        long n17_21 = xx17 + xx21;
        long n21_23 = xx21 - xx23;
        long n12_20_21_23 = n12_20 + n21_23;
        long n22_23 = xx22 - xx23;

        long acc = 0;

        acc += xx[0] & 0xFFFFFFFFL;
        acc += n12_20_21_23;
        z[0] = (int) acc;
        // The shift is arithmetic so that a negative running sum carries a borrow into the next
        // limb.
        acc >>= 32;

        acc += xx[1] & 0xFFFFFFFFL;
        acc += xx23;
        acc -= n12_20;
        acc += n13_22;
        z[1] = (int) acc;
        acc >>= 32;

        acc += xx[2] & 0xFFFFFFFFL;
        acc -= xx21;
        acc -= n13_22;
        acc += n14_22_23;
        z[2] = (int) acc;
        acc >>= 32;

        acc += xx[3] & 0xFFFFFFFFL;
        acc -= n14_22_23;
        acc += n15_23;
        acc += n12_20_21_23;
        z[3] = (int) acc;
        acc >>= 32;

        acc += xx[4] & 0xFFFFFFFFL;
        acc += xx16;
        acc += xx21;
        acc += n13_22;
        acc -= n15_23;
        acc += n12_20_21_23;
        z[4] = (int) acc;
        acc >>= 32;

        acc += xx[5] & 0xFFFFFFFFL;
        acc -= xx16;
        acc += n13_22;
        acc += n14_22_23;
        acc += n17_21;
        z[5] = (int) acc;
        acc >>= 32;

        acc += xx[6] & 0xFFFFFFFFL;
        acc += xx18;
        acc -= xx17;
        acc += n14_22_23;
        acc += n15_23;
        z[6] = (int) acc;
        acc >>= 32;

        acc += xx[7] & 0xFFFFFFFFL;
        acc += xx16;
        acc += xx19;
        acc -= xx18;
        acc += n15_23;
        z[7] = (int) acc;
        acc >>= 32;

        acc += xx[8] & 0xFFFFFFFFL;
        acc += xx16;
        acc += xx17;
        acc += xx20;
        acc -= xx19;
        z[8] = (int) acc;
        acc >>= 32;

        acc += xx[9] & 0xFFFFFFFFL;
        acc += xx18;
        acc -= xx20;
        acc += n17_21;
        z[9] = (int) acc;
        acc >>= 32;

        acc += xx[10] & 0xFFFFFFFFL;
        acc += xx18;
        acc += xx19;
        acc -= n21_23;
        acc += n22_23;
        z[10] = (int) acc;
        acc >>= 32;

        acc += xx[11] & 0xFFFFFFFFL;
        acc += xx19;
        acc += xx20;
        acc -= n22_23;
        z[11] = (int) acc;
        acc >>= 32;

        // The final carry, raised by one, counts the copies of 2^384 still to fold. addWord adds
        // that many copies of 2^384 mod p and then compares once with p.
        addWord((int) (acc + 1L), z);
    }

    /**
     * Raises a nonzero x along a fixed chain of squarings and multiplications; zero input is rejected.
     */
    public static void invert(int[] x, int[] z) {
        // Zero has no inverse mod p, so it is refused before any work. isZero returns -1 for zero,
        // hence the test against 0.
        if (isZero(x) != 0) {
            throw new IllegalArgumentException(app.nativebridge.StringTable.decode(8480));
        }
        // Each product gets its own 24-limb scratch array, and t1 to t5 carry running powers of x
        // between steps. Every squaring count in the chain is a constant, so the sequence of calls
        // made here does not depend on x.
        int[] t1 = new int[L];
        int[] tt1 = new int[L * 2];
        Limbs384.square(x, tt1);
        reduceWide(tt1, t1);
        int[] tt2 = new int[L * 2];
        Limbs384.multiply(t1, x, tt2);
        reduceWide(tt2, t1);
        int[] t2 = new int[L];
        int[] tt3 = new int[L * 2];
        Limbs384.square(t1, tt3);
        reduceWide(tt3, t2);
        int[] tt4 = new int[L * 2];
        Limbs384.multiply(t2, x, tt4);
        reduceWide(tt4, t2);
        int[] t3 = new int[L];
        squareTimes(3, t2, t3);
        int[] tt5 = new int[L * 2];
        InversionSteps.multiplyThenSquare(t3, t2, tt5, tt5, t3, 6, t3, t2);
        int[] tt6 = new int[L * 2];
        Limbs384.multiply(t2, t3, tt6);
        reduceWide(tt6, t2);
        int[] t4 = new int[L];
        squareTimes(12, t2, t4);
        int[] tt7 = new int[L * 2];
        InversionSteps.multiplyThenSquare(t4, t2, tt7, tt7, t4, 6, t4, t2);
        int[] tt8 = new int[L * 2];
        InversionSteps.multiplyThenSquare(t2, t3, tt8, tt8, t2, 2, t2, t4);
        int[] tt9 = new int[L * 2];
        InversionSteps.multiplyThenSquare(t4, t1, tt9, tt9, t4, 30, t4, t1);
        int[] tt10 = new int[L * 2];
        Limbs384.multiply(t1, t2, tt10);
        reduceWide(tt10, t1);
        int[] t5 = new int[L];
        squareTimes(62, t1, t5);
        int[] tt11 = new int[L * 2];
        InversionSteps.multiplyThenSquare(t5, t1, tt11, tt11, t5, 124, t5, t1);
        int[] tt12 = new int[L * 2];
        InversionSteps.multiplyThenSquare(t1, t5, tt12, tt12, t1, 6, t1, t5);
        int[] tt13 = new int[L * 2];
        Limbs384.multiply(t5, t3, tt13);
        reduceWide(tt13, t5);
        int[] tt14 = new int[L * 2];
        Limbs384.square(t5, tt14);
        reduceWide(tt14, t3);
        int[] tt15 = new int[L * 2];
        InversionSteps.multiplyThenSquare(t3, x, tt15, tt15, t3, 33, t3, t3);
        int[] tt16 = new int[L * 2];
        InversionSteps.multiplyThenSquare(t3, t4, tt16, tt16, t3, 94, t3, t3);
        int[] tt17 = new int[L * 2];
        InversionSteps.multiplyThenSquare(t3, t2, tt17, tt17, t3, 2, t3, t3);
        int[] tt18 = new int[L * 2];
        Limbs384.multiply(x, t3, tt18);
        // Only this last step writes z, so z may be the same array as x.
        reduceWide(tt18, z);
    }

    /**
     * Computes z = x * y mod p.
     */
    public static void multiply(int[] x, int[] y, int[] z) {
        int[] tt = new int[L * 2];
        Limbs384.multiply(x, y, tt);
        reduceWide(tt, z);
    }

    /**
     * Squares x for n times: z = x^(2^n) mod p.
     */
    public static void squareTimes(int n, int[] x, int[] z) {
        // At least one squaring always runs; n = 62 yields x^(2^62).
        int[] tt = new int[L * 2];
        Limbs384.square(x, tt);
        reduceWide(tt, z);
        while (--n > 0) {
            Limbs384.square(z, tt);
            reduceWide(tt, z);
        }
    }

    /**
     * Adds k times (2^384 mod p) to z and reduces the result once.
     */
    public static void addWord(int k, int[] z) {
        long c = 0;
        if (k != 0) {
            long kx = k & 0xFFFFFFFFL;
            // 2^384 mod p has +1, -1, 0, +1, +1 in limbs 0 to 4. So k is added to limbs 0, 3 and 4
            // and subtracted from limb 1. The signed shift lets a borrow from limb 1 travel on,
            // and limb 2 is touched only when a carry is pending.
            c += kx + (z[0] & 0xFFFFFFFFL);            z[0] = (int) c; c >>= 32;
            c += (z[1] & 0xFFFFFFFFL) - kx;            z[1] = (int) c; c >>= 32;
            if (c != 0) { c += (z[2] & 0xFFFFFFFFL); z[2] = (int) c; c >>= 32; }
            c += (z[3] & 0xFFFFFFFFL) + kx;            z[3] = (int) c; c >>= 32;
            c += (z[4] & 0xFFFFFFFFL) + kx;            z[4] = (int) c; c >>= 32;
        }
        // A carry into limb 5 is rippled upward. If it runs off limb 11, or the value is still at
        // least p (possible only when limb 11 is all ones), increment applies one more reduction.
        if ((c != 0 && FieldElementCodec.incrementAt(L, 5, z) != 0) || (z[L - 1] == -1 && FieldElementCodec.greaterOrEqual(L, z, P))) {
            increment(z);
        }
    }

    /**
     * Adds 2^384 mod p to z, which subtracts p modulo 2^384.
     */
    public static void increment(int[] z) {
        // Starts with c = 1 and applies the +1, -1, +1, +1 pattern to limbs 0, 1, 3 and 4. The
        // result of incrementAt is ignored because a carry past limb 11 is the 2^384 that this
        // addition removes.
        long c = 1;
        c += (z[0] & 0xFFFFFFFFL);              z[0] = (int) c; c >>= 32;
        c += (z[1] & 0xFFFFFFFFL) - 1L;         z[1] = (int) c; c >>= 32;
        if (c != 0) { c += (z[2] & 0xFFFFFFFFL); z[2] = (int) c; c >>= 32; }
        c += (z[3] & 0xFFFFFFFFL) + 1L;         z[3] = (int) c; c >>= 32;
        c += (z[4] & 0xFFFFFFFFL) + 1L;         z[4] = (int) c; c >>= 32;
        if (c != 0) {
            FieldElementCodec.incrementAt(L, 5, z);
        }
    }

    /**
     * Computes z = x - y mod p.
     */
    public static void subtract(int[] x, int[] y, int[] z) {
        int c = FieldElementCodec.subtract(L, x, y, z);
        if (c != 0) {
            // A borrow means z holds x - y + 2^384. Subtracting 2^384 mod p through -1, +1, -1, -1
            // on limbs 0, 1, 3 and 4 leaves x - y + p, and decrementAt carries any borrow on from
            // limb 5. For example, x = 0 and y = 1 borrow to 2^384 - 1, which ends as p - 1.
            long acc = 0;
            acc -= 1;
            acc += (z[0] & 0xFFFFFFFFL);            z[0] = (int) acc; acc >>= 32;
            acc += (z[1] & 0xFFFFFFFFL) + 1L;       z[1] = (int) acc; acc >>= 32;
            if (acc != 0) { acc += (z[2] & 0xFFFFFFFFL); z[2] = (int) acc; acc >>= 32; }
            acc += (z[3] & 0xFFFFFFFFL) - 1L;       z[3] = (int) acc; acc >>= 32;
            acc += (z[4] & 0xFFFFFFFFL) - 1L;       z[4] = (int) acc; acc >>= 32;
            if (acc != 0) {
                FieldElementCodec.decrementAt(L, 5, z);
            }
        }
    }
}
