/*
 * Modular arithmetic on 256-bit numbers held as eight 32-bit limbs, least significant first,
 * modulo the prime stored in primeLimbs. LongArrayOps produces products as sixteen limbs, and
 * reduce folds them back to eight. addSmall and subtractPrime then apply the final carry so
 * results stay below the prime. invert and squareTimes build exponentiations from these steps, and
 * subtract adds the prime back after a borrow.
 */
package com.ixlevan;

import app.nativebridge.StringTable;

import java.math.BigInteger;

public final class ModularIntMath {
    public static final int[] emptyLimbs = new int[0];
    /**
     * The top limb of the prime is all ones, so only values whose limb 7 is -1 can reach or pass
     * it; that is why several checks test z[7] first.
     */
    public static final int[] primeLimbs = new int[]{-1, -1, -1, 0, 0, 0, 1, -1};

    // Returns -1 when all eight limbs are zero, otherwise 0.
    public static int zeroMask(int[] a) {
        int i = 0;
        for (int k = 0; k < 8; k++) {
            i |= a[k];
        }
        // i>>>1 | i&1 is non-negative and is zero only when i is zero, so subtracting 1 goes
        // negative only for zero, and the arithmetic shift spreads the sign. For example, i = 0
        // gives -1, while i = -1 gives 0x7FFFFFFE >> 31 = 0, with no branch.
        return (i >>> 1 | i & 1) - 1 >> 31;
    }

    public static int[] fromBigInteger(BigInteger i) {
        int[] limbs = LongArrayOps.fromBigInteger(i);
        // The prime's top limb is all ones, so the prime exceeds 2^255, and one conditional
        // subtraction is enough for any 256-bit input.
        if (limbs[7] == -1) {
            int[] x9 = primeLimbs;
            if (LongArrayOps.gte(limbs, x9)) {
                LongArrayOps.subtractFrom(x9, limbs);
            }
        }
        return limbs;
    }

    /**
     * xx must hold sixteen limbs and z eight. The high eight limbs are read into locals first,
     * each masked with 4294967295L so that a negative int counts as its unsigned value.
     */
    public static void reduce(int[] xx, int[] z) {
        long xx07 = ((long) xx[8]) & 4294967295L;
        long xx08 = ((long) xx[9]) & 4294967295L;
        long xx09 = ((long) xx[10]) & 4294967295L;
        long xx10 = ((long) xx[11]) & 4294967295L;
        long xx11 = ((long) xx[12]) & 4294967295L;
        long xx12 = ((long) xx[13]) & 4294967295L;
        long xx13 = ((long) xx[14]) & 4294967295L;
        long xx14 = ((long) xx[15]) & 4294967295L;
        // The -6 in t0 shifts limbs 0, 3, 6 and 7 by -6, +6, +6 and -6. Passing the carry plus 6
        // to addSmall, whose pattern on those limbs is +, -, -, +, undoes exactly that shift.
        long t0 = xx07 - 6;
        long t1 = xx08 + xx09;
        long t2 = (xx09 + xx10) - xx14;
        long t3 = xx10 + xx11;
        long t4 = xx11 + xx12;
        long t5 = xx12 + xx13;
        long t6 = xx13 + xx14;
        long xx02 = t5 - (t0 + xx08);
        // Each limb adds or subtracts the high-limb sums in the pattern set by the prime's shape.
        // cc is a signed long, so cc >> 32 carries a borrow forward as -1 instead of losing it.
        long cc = (((long) xx[0]) & 4294967295L) - t3 - xx02;
        z[0] = (int) cc;
        cc = (((long) xx[1]) & 4294967295L) + t1 - t4 - t6 + (cc >> 32);
        z[1] = (int) cc;
        cc = (((long) xx[2]) & 4294967295L) + t2 - t5 + (cc >> 32);
        z[2] = (int) cc;
        cc = (((long) xx[3]) & 4294967295L) + (t3 << 1) + xx02 - t6 + (cc >> 32);
        z[3] = (int) cc;
        cc = (((long) xx[4]) & 4294967295L) + (t4 << 1) + xx13 - t1 + (cc >> 32);
        z[4] = (int) cc;
        cc = (((long) xx[5]) & 4294967295L) + (t5 << 1) - t2 + (cc >> 32);
        z[5] = (int) cc;
        cc = (((long) xx[6]) & 4294967295L) + (t6 << 1) + xx02 + (cc >> 32);
        z[6] = (int) cc;
        cc = (((long) xx[7]) & 4294967295L) + (xx14 << 1) + t0 - t2 - t4 + (cc >> 32);
        z[7] = (int) cc;
        // The remaining carry counts the whole multiples of 2^256 still to be folded in; addSmall
        // folds them and makes the last correction below the prime.
        addSmall((int) ((cc >> 32) + 6), z);
    }

    public static void invert(int[] x, int[] z) {
        // Zero has no inverse, so it is rejected up front.
        if (zeroMask(x) != 0) {
            throw new IllegalArgumentException(StringTable.lookup(3865));
        }
        int[] x2 = new int[8];
        int[] tt16 = new int[16];
        // Exponentiation by a fixed addition chain, where each step leaves x raised to a run of
        // ones: x2 = x^3, x3 = x^(2^4-1), x4 = x^(2^8-1), x5 = x^(2^16-1), x6 = x^(2^32-1) and x7
        // = x^(2^64-1).
        LongArrayOps.square(x, tt16);
        reduce(tt16, x2);
        tt16 = new int[16];
        LongArrayOps.multiply(x2, x, tt16);
        reduce(tt16, x2);
        int[] x3 = new int[8];
        squareTimes(2, x2, x3);
        tt16 = new int[16];
        LongArrayOps.multiply(x3, x2, tt16);
        reduce(tt16, x3);
        int[] x4 = new int[8];
        squareTimes(4, x3, x4);
        tt16 = new int[16];
        LongArrayOps.multiply(x4, x3, tt16);
        reduce(tt16, x4);
        int[] x5 = new int[8];
        squareTimes(8, x4, x5);
        tt16 = new int[16];
        LongArrayOps.multiply(x5, x4, tt16);
        reduce(tt16, x5);
        int[] x6 = new int[8];
        squareTimes(16, x5, x6);
        tt16 = new int[16];
        LongArrayOps.multiply(x6, x5, tt16);
        reduce(tt16, x6);
        int[] x7 = new int[8];
        squareTimes(32, x6, x7);
        tt16 = new int[16];
        LongArrayOps.multiply(x7, x6, tt16);
        reduce(tt16, x7);
        // From here on, x5, x4 and x3 are overwritten only after their last use as multipliers.
        // This yields exponents 2^80-1 in x7, then 2^88-1 in x5, 2^92-1 in x4 and 2^94-1 in x3.
        squareTimes(16, x7, x7);
        tt16 = new int[16];
        LongArrayOps.multiply(x7, x5, tt16);
        reduce(tt16, x7);
        squareTimes(8, x7, x5);
        tt16 = new int[16];
        LongArrayOps.multiply(x5, x4, tt16);
        reduce(tt16, x5);
        squareTimes(4, x5, x4);
        tt16 = new int[16];
        LongArrayOps.multiply(x4, x3, tt16);
        reduce(tt16, x4);
        squareTimes(2, x4, x3);
        tt16 = new int[16];
        LongArrayOps.multiply(x3, x2, tt16);
        reduce(tt16, x3);
        // x6 still holds x^(2^32-1) here. The last steps shift it and attach x, then the 94-ones
        // run in x3, then a final x, and only the last product is written into z.
        squareTimes(32, x6, x6);
        tt16 = new int[16];
        LongArrayOps.multiply(x6, x, tt16);
        reduce(tt16, x6);
        squareTimes(190, x6, x6);
        tt16 = new int[16];
        LongArrayOps.multiply(x6, x3, tt16);
        reduce(tt16, x6);
        squareTimes(2, x6, x6);
        tt16 = new int[16];
        LongArrayOps.multiply(x, x6, tt16);
        reduce(tt16, z);
    }

    public static void subtract(int[] x, int[] y, int[] z) {
        // A nonzero result from LongArrayOps.subtract means the difference wrapped below zero.
        if (LongArrayOps.subtract(x, y, z) != 0) {
            // Borrow: add the prime back.
            long c = (((long) z[0]) & 4294967295L) - 1;
            z[0] = (int) c;
            c >>= 32;
            // After limb 0, c is 0 or -1; at 0 the unchanged limbs 1 and 2 are skipped. For
            // example, z[0] = 0 becomes 0xFFFFFFFF and sends a -1 borrow into them.
            if (c != 0) {
                c += ((long) z[1]) & 4294967295L;
                z[1] = (int) c;
                c >>= 32;
                c += ((long) z[2]) & 4294967295L;
                z[2] = (int) c;
                c >>= 32;
            }
            c += (((long) z[3]) & 4294967295L) + 1;
            z[3] = (int) c;
            c >>= 32;
            if (c != 0) {
                c += ((long) z[4]) & 4294967295L;
                z[4] = (int) c;
                c >>= 32;
                c += ((long) z[5]) & 4294967295L;
                z[5] = (int) c;
                c >>= 32;
            }
            c += (((long) z[6]) & 4294967295L) + 1;
            z[6] = (int) c;
            c >>= 32;
            // Any carry out of limb 7 is dropped, which keeps the sum modulo 2^256.
            z[7] = (int) ((((long) z[7]) & 4294967295L) - 1 + c);
        }
    }

    public static void multiply(int[] x, int[] y, int[] z) {
        // The full 16-limb product is formed before reduce writes z, so z may also be one of the
        // inputs.
        int[] tt = new int[16];
        LongArrayOps.multiply(x, y, tt);
        reduce(tt, z);
    }

    /**
     * x counts multiples of 2^256 to fold in. It is applied to limbs 0, 3, 6 and 7 with the same
     * +, -, -, + pattern as subtractPrime, scaled by x.
     */
    public static void addSmall(int x, int[] z) {
        long cc;
        if (x != 0) {
            long xx = x & 4294967295L;
            long t = (((long) z[0]) & 4294967295L) + xx;
            z[0] = (int) t;
            t >>= 32;
            // Skipping on a zero carry leaves the middle limbs alone when nothing can change them.
            if (t != 0) {
                t += ((long) z[1]) & 4294967295L;
                z[1] = (int) t;
                t >>= 32;
                t += ((long) z[2]) & 4294967295L;
                z[2] = (int) t;
                t >>= 32;
            }
            t += (((long) z[3]) & 4294967295L) - xx;
            z[3] = (int) t;
            t >>= 32;
            if (t != 0) {
                t += ((long) z[4]) & 4294967295L;
                z[4] = (int) t;
                t >>= 32;
                t += ((long) z[5]) & 4294967295L;
                z[5] = (int) t;
                t >>= 32;
            }
            t += (((long) z[6]) & 4294967295L) - xx;
            z[6] = (int) t;
            t >>= 32;
            t += (((long) z[7]) & 4294967295L) + xx;
            z[7] = (int) t;
            cc = t >> 32;
        } else {
            // With x = 0 the limbs are untouched, but the range check below still runs, so the
            // call also reduces a value lying between the prime and 2^256.
            cc = 0;
        }
        // A carry out of limb 7, or a value at or above the prime, gets exactly one subtraction of
        // the prime.
        if (cc != 0 || z[7] == -1 && LongArrayOps.gte(z, primeLimbs)) {
            subtractPrime(z);
        }
    }

    public static void squareTimes(int times, int[] x, int[] z) {
        // This always squares at least once, so times 0 or 1 both give x^2 and times 3 gives x^8;
        // the 16-limb buffer is reused every round.
        int[] tt16 = new int[16];
        LongArrayOps.square(x, tt16);
        reduce(tt16, z);
        while (times > 1) {
            LongArrayOps.square(z, tt16);
            reduce(tt16, z);
            times--;
        }
    }

    // Adds 2^256 - p, i.e. subtracts the prime modulo 2^256.
    public static void subtractPrime(int[] z) {
        // After limb 0, c is 0 or 1, so limbs 1 and 2 change only when limb 0 wraps from
        // 0xFFFFFFFF to 0.
        long c = (((long) z[0]) & 4294967295L) + 1;
        z[0] = (int) c;
        c >>= 32;
        if (c != 0) {
            c += ((long) z[1]) & 4294967295L;
            z[1] = (int) c;
            c >>= 32;
            c += ((long) z[2]) & 4294967295L;
            z[2] = (int) c;
            c >>= 32;
        }
        c += (((long) z[3]) & 4294967295L) - 1;
        z[3] = (int) c;
        c >>= 32;
        if (c != 0) {
            c += ((long) z[4]) & 4294967295L;
            z[4] = (int) c;
            c >>= 32;
            c += ((long) z[5]) & 4294967295L;
            z[5] = (int) c;
            c >>= 32;
        }
        c += (((long) z[6]) & 4294967295L) - 1;
        z[6] = (int) c;
        c >>= 32;
        // Any carry past limb 7 is discarded, so the result is taken modulo 2^256.
        z[7] = (int) ((((long) z[7]) & 4294967295L) + 1 + c);
    }
}
