/*
 * Does modular arithmetic on 160-bit values held as five little-endian 32-bit int limbs. Because
 * 2^160 ≡ 2^32 + 21389 mod p, multiply, square and squareTimes form a full 320-bit product in a
 * 10-limb scratch array. reduce then folds the product's upper half back in as that small
 * multiple. subtract and addWord finish with a single conditional correction.
 */
package com.ixlevan;

import java.math.BigInteger;
import org.bouncycastle.math.raw.Nat160;

/**
 * Arithmetic modulo the 160-bit prime 2^160 - 2^32 - 21389.
 * Field elements are stored as 5 32-bit limbs.
 */
public final class Mod160Arithmetic {
    private static final int L = 5; // limbs

    /**
     * p's top limb is all ones, which is why the reductions test z[4] == -1 before the full
     * comparison with gte.
     */
    public static final int[] orderLimbs = Nat160.fromBigInteger(BigInteger.ONE.shiftLeft(160).subtract(BigInteger.ONE.shiftLeft(32)).subtract(BigInteger.valueOf(21389)));
    /**
     * p squared as ten limbs; the next field is 2^320 minus p squared in seven limbs (224 bits).
     */
    public static final int[] wideOrderLimbs = org.bouncycastle.math.raw.Nat.fromBigInteger(320, Nat160.toBigInteger(orderLimbs).pow(2));
    public static final int[] wideOrderComplement = org.bouncycastle.math.raw.Nat.fromBigInteger(224, BigInteger.ONE.shiftLeft(320).subtract(Nat160.toBigInteger(orderLimbs).pow(2)));

    /**
     * Converts a BigInteger to internal field element limbs.
     */
    public static int[] fromBigInteger(BigInteger x) {
        // Only 0 ≤ x < 2^160 is accepted. The loop writes the low 32 bits of x into successive
        // limbs, so it makes at most five writes, and zero leaves all limbs zero.
        if (x.signum() < 0 || x.bitLength() > 160) { throw new IllegalArgumentException(); }
        int[] z = new int[L];
        int i = 0;
        while (x.signum() != 0) {
            z[i++] = x.intValue();
            x = x.shiftRight(32);
        }
        // A value in [p, 2^160) gets one subtraction of p. For example, 2^160 - 1 has top limb -1,
        // is at least p, and becomes 2^32 + 21388.
        if (z[L - 1] == -1 && Nat160.gte(z, orderLimbs)) { Nat160.subFrom(orderLimbs, z); }
        return z;
    }

    /**
     * Reduces a 320-bit product to a 160-bit field element mod p,
     * folding the high half back in as high * (2^32 + 21389).
     */
    public static void reduce(int[] xx, int[] z) {
        // xx holds ten limbs. In the first pass, limb i adds xx[i] and 21389 times xx[5+i], and
        // from i = 1 also adds xx[4+i] for the 2^32 part, with carries chained through acc.
        long pInv = 21389 & 0xFFFFFFFFL;
        long xx5 = xx[5] & 0xFFFFFFFFL;
        long acc = pInv * xx5 + (xx[0] & 0xFFFFFFFFL);
        int z0 = z[0] = (int) acc;
        long xx6 = xx[6] & 0xFFFFFFFFL;
        acc = pInv * xx6 + xx5 + (xx[1] & 0xFFFFFFFFL) + (acc >>> 32);
        int z1 = z[1] = (int) acc;
        long xx7 = xx[7] & 0xFFFFFFFFL;
        acc = pInv * xx7 + xx6 + (xx[2] & 0xFFFFFFFFL) + (acc >>> 32);
        int z2 = z[2] = (int) acc;
        long xx8 = xx[8] & 0xFFFFFFFFL;
        acc = pInv * xx8 + xx7 + (xx[3] & 0xFFFFFFFFL) + (acc >>> 32);
        int z3 = z[3] = (int) acc;
        long xx9 = xx[9] & 0xFFFFFFFFL;
        acc = pInv * xx9 + xx8 + (xx[4] & 0xFFFFFFFFL) + (acc >>> 32);
        z[4] = (int) acc;

        // The 2^32 share of xx[9] and the last carry land at weight 2^160, and that sum can exceed
        // 32 bits. It is split into highLow and highHigh and folded again, touching only limbs 0
        // to 2 before the carry moves on through limb 3.
        long high = (acc >>> 32) + xx9;
        long highLow = high & 0xFFFFFFFFL;
        acc = pInv * highLow + (z0 & 0xFFFFFFFFL);
        z[0] = (int) acc;
        long highHigh = high >>> 32;
        acc = pInv * highHigh + highLow + (z1 & 0xFFFFFFFFL) + (acc >>> 32);
        z[1] = (int) acc;
        acc = highHigh + (z2 & 0xFFFFFFFFL) + (acc >>> 32);
        z[2] = (int) acc;
        acc = (acc >>> 32) + (z3 & 0xFFFFFFFFL);
        z[3] = (int) acc;
        // A carry out of limb 3 is propagated from limb 4. If it leaves the top limb, or the value
        // is still at least p, add33To applies one final correction.
        if (((acc >>> 32) != 0 && FieldElementCodec.incrementAt(L, 4, z) != 0) || (z[L - 1] == -1 && Nat160.gte(z, orderLimbs))) {
            FieldElementCodec.add33To(L, 21389, z);
        }
    }

    /**
     * Computes z = x * y mod p.
     */
    public static void multiply(int[] x, int[] y, int[] z) {
        // z may be the same array as x or y, since the whole product sits in tt before reduce
        // writes z.
        int[] tt = new int[L * 2];
        Nat160.mul(x, y, tt);
        reduce(tt, z);
    }

    /**
     * Computes z = x^2 mod p.
     */
    public static void square(int[] x, int[] z) {
        int[] tt = new int[L * 2];
        Nat160.square(x, tt);
        reduce(tt, z);
    }

    /**
     * Computes z = x - y mod p.
     */
    public static void subtract(int[] x, int[] y, int[] z) {
        int c = Nat160.sub(x, y, z);
        if (c != 0) {
            FieldElementCodec.sub33From(L, 21389, z);
        }
    }

    /**
     * Squares x for n times.
     */
    public static void squareTimes(int n, int[] x, int[] z) {
        // At least one squaring always runs, so n of 0 or 1 both give x squared, and n = 3 gives
        // x^8.
        int[] tt = new int[L * 2];
        Nat160.square(x, tt);
        reduce(tt, z);
        while (--n > 0) {
            Nat160.square(z, tt);
            reduce(tt, z);
        }
    }

    /**
     * Adds k times (2^160 mod p) to z and reduces the result once.
     */
    public static void addWord(int k, int[] z) {
        long c = 0;
        if (k != 0) {
            long kx = k & 0xFFFFFFFFL;
            // Since 2^160 mod p is 2^32 + 21389, limb 0 gains 21389·k and limb 1 gains k. Limb 2
            // only absorbs the carry, and incrementAt carries it on from limb 3. With k = 0 only
            // the comparison with p runs.
            c += (21389 & 0xFFFFFFFFL) * kx + (z[0] & 0xFFFFFFFFL);  z[0] = (int) c;  c >>>= 32;
            c += kx + (z[1] & 0xFFFFFFFFL);  z[1] = (int) c;  c >>>= 32;
            c += (z[2] & 0xFFFFFFFFL);  z[2] = (int) c;  c >>>= 32;
            if (c != 0 && FieldElementCodec.incrementAt(L, 3, z) != 0) {
                FieldElementCodec.add33To(L, 21389, z);
                return;
            }
        }
        if (z[L - 1] == -1 && Nat160.gte(z, orderLimbs)) {
            FieldElementCodec.add33To(L, 21389, z);
        }
    }
}
