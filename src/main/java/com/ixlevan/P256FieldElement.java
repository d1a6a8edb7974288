/*
 * An element of the prime field used by ModularIntMath, stored as eight 32-bit limbs. Each
 * arithmetic method allocates fresh limbs and delegates to ModularIntMath, LongArrayOps,
 * FieldElementCodec or ModularInverse. It then wraps the result in a new element instead of
 * changing this one. The prime is decoded from StringTable when the class loads, and each binary
 * operation casts its argument to this class.
 */
package com.ixlevan;

import app.nativebridge.StringTable;

import java.math.BigInteger;

public final class P256FieldElement extends FieldElement2.PrimeFieldElement {
    public static final BigInteger prime;
    public final int[] limbs;

    static {
        byte[] primeBytes = ByteCodec.decode(StringTable.lookup(4088));
        // Signum 1 reads the bytes as an unsigned big-endian magnitude.
        prime = new BigInteger(1, primeBytes);
    }

    public P256FieldElement(int[] limbs) {
        // The array is kept as given, with no copy and no check that it is below the prime.
        this.limbs = limbs;
    }

    public P256FieldElement(BigInteger x) {
        // Only values in 0..prime-1 are accepted; null, negative values and anything at or above
        // the prime throw.
        if (x == null || x.signum() < 0 || x.compareTo(prime) >= 0) {
            throw new IllegalArgumentException(StringTable.lookup(4089));
        }
        this.limbs = ModularIntMath.fromBigInteger(x);
    }

    public P256FieldElement() {
        this.limbs = LongArrayOps.create();
    }

    @Override
    public final boolean testBitZero() {
        return LongArrayOps.isOdd(this.limbs);
    }

    @Override
    public final BigInteger toBigInteger() {
        return LongArrayOps.toBigInteger(this.limbs);
    }

    @Override
    public final boolean isZero() {
        return LongArrayOps.isZero(this.limbs);
    }

    @Override
    public final boolean isOne() {
        return LongArrayOps.isOne(this.limbs);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof P256FieldElement)) {
            return false;
        }
        return LongArrayOps.equal(this.limbs, ((P256FieldElement) obj).limbs);
    }

    @Override
    public final int hashCode() {
        // Hashes the limbs combined with the prime's hash, so elements that equals finds equal
        // (same limbs) get equal hashes.
        return prime.hashCode() ^ ArrayUtils.hashWithSeed(8, this.limbs);
    }

    @Override
    public final int getFieldSize() {
        // Reports the bit length of the decoded prime.
        return prime.bitLength();
    }

    @Override
    public final FieldElement2 add(FieldElement2 b) {
        int[] limbs = new int[8];
        // Two inputs below the prime sum to less than twice it, so one subtraction is enough; it
        // runs on a carry out of 2^256 or when the sum reaches the prime. limbs[7] >>> 1 >=
        // Integer.MAX_VALUE is a cheap pre-test, true only for top limbs 0xFFFFFFFE and
        // 0xFFFFFFFF, run before the full comparison.
        if (LongArrayOps.add(this.limbs, ((P256FieldElement) b).limbs, limbs) != 0 || limbs[7] >>> 1 >= Integer.MAX_VALUE && LongArrayOps.gte(limbs, ModularIntMath.primeLimbs)) {
            ModularIntMath.subtractPrime(limbs);
        }
        return new P256FieldElement(limbs);
    }

    @Override
    public final FieldElement2 addOne() {
        int[] x = new int[8];
        // Applies the same one-step correction as add, this time to the value plus one.
        if (FieldElementCodec.increment(8, this.limbs, x) != 0 || x[7] >>> 1 >= Integer.MAX_VALUE && LongArrayOps.gte(x, ModularIntMath.primeLimbs)) {
            ModularIntMath.subtractPrime(x);
        }
        return new P256FieldElement(x);
    }

    @Override
    public final FieldElement2 subtract(FieldElement2 b) {
        int[] limbs = new int[8];
        // ModularIntMath.subtract adds the prime back on a borrow, so the difference stays in
        // range.
        ModularIntMath.subtract(this.limbs, ((P256FieldElement) b).limbs, limbs);
        return new P256FieldElement(limbs);
    }

    @Override
    public final FieldElement2 multiply(FieldElement2 b) {
        int[] limbs = new int[8];
        ModularIntMath.multiply(this.limbs, ((P256FieldElement) b).limbs, limbs);
        return new P256FieldElement(limbs);
    }

    @Override
    public final FieldElement2 negate() {
        int[] x = new int[8];
        int[] limbs = this.limbs;
        // Zero is handled on its own because the prime minus zero would be the prime itself, which
        // is outside the reduced range.
        if (LongArrayOps.isZero(limbs)) {
            x[0] = 0;
            x[1] = 0;
            x[2] = 0;
            x[3] = 0;
            x[4] = 0;
            x[5] = 0;
            x[6] = 0;
            x[7] = 0;
        } else {
            // For nonzero x, the prime minus x lies in 1..prime-1, so no further correction is
            // needed.
            LongArrayOps.subtract(ModularIntMath.primeLimbs, limbs, x);
        }
        return new P256FieldElement(x);
    }

    @Override
    public final FieldElement2 square() {
        int[] x = new int[8];
        int[] limbs = this.limbs;
        int[] tt = new int[16];
        LongArrayOps.square(limbs, tt);
        ModularIntMath.reduce(tt, x);
        return new P256FieldElement(x);
    }

    @Override
    public final FieldElement2 divide(FieldElement2 b) {
        int[] z = new int[8];
        // Computes the inverse of b, then multiplies it into this value. Using z as both input and
        // output of multiply works because the product goes to a separate buffer first.
        ModularInverse.computeInverse(ModularIntMath.primeLimbs, ((P256FieldElement) b).limbs, z);
        ModularIntMath.multiply(z, this.limbs, z);
        return new P256FieldElement(z);
    }

    @Override
    public final FieldElement2 invert() {
        int[] z = new int[8];
        ModularInverse.computeInverse(ModularIntMath.primeLimbs, this.limbs, z);
        return new P256FieldElement(z);
    }

    // Square root by a fixed addition chain; null when the element has no root.
    @Override
    public final FieldElement2 sqrt() {
        int[] x1 = this.limbs;
        // Zero and one are their own square roots, so this is returned directly.
        if (!LongArrayOps.isZero(x1) && !LongArrayOps.isOne(x1)) {
            int[] t1 = new int[8];
            int[] d1 = new int[16];
            // The chain builds runs of ones in the exponent: t1 = x^3, then two squarings times t1
            // give t2 = x^15 and t3 = x^63.
            LongArrayOps.square(x1, d1);
            ModularIntMath.reduce(d1, t1);
            int[] d2 = new int[16];
            LongArrayOps.multiply(t1, x1, d2);
            ModularIntMath.reduce(d2, t1);
            int[] t2 = new int[8];
            ModularIntMath.squareTimes(2, t1, t2);
            int[] d3 = new int[16];
            LongArrayOps.multiply(t2, t1, d3);
            ModularIntMath.reduce(d3, t2);
            int[] t3 = new int[8];
            ModularIntMath.squareTimes(2, t2, t3);
            int[] d4 = new int[16];
            LongArrayOps.multiply(t3, t1, d4);
            ModularIntMath.reduce(d4, t3);
            // Next, t1 grows to x^(2^12-1) and t4 to x^(2^24-1). t1 then becomes x^(2^30-1) using
            // t3's six ones, and t3 becomes x^(2^31-1) after one squaring times x.
            ModularIntMath.squareTimes(6, t3, t1);
            int[] d5 = new int[16];
            LongArrayOps.multiply(t1, t3, d5);
            ModularIntMath.reduce(d5, t1);
            int[] t4 = new int[8];
            ModularIntMath.squareTimes(12, t1, t4);
            int[] d6 = new int[16];
            LongArrayOps.multiply(t4, t1, d6);
            ModularIntMath.reduce(d6, t4);
            ModularIntMath.squareTimes(6, t4, t1);
            int[] d7 = new int[16];
            LongArrayOps.multiply(t1, t3, d7);
            ModularIntMath.reduce(d7, t1);
            int[] d8 = new int[16];
            LongArrayOps.square(t1, d8);
            ModularIntMath.reduce(d8, t3);
            int[] d9 = new int[16];
            LongArrayOps.multiply(t3, x1, d9);
            ModularIntMath.reduce(d9, t3);
            // t1 becomes x^(2^62-1). The following steps keep shifting t4 and attach t1, t2 and x
            // to reach the candidate root.
            ModularIntMath.squareTimes(31, t3, t4);
            int[] d10 = new int[16];
            LongArrayOps.multiply(t4, t3, d10);
            ModularIntMath.reduce(d10, t1);
            ModularIntMath.squareTimes(32, t4, t4);
            int[] d11 = new int[16];
            LongArrayOps.multiply(t4, t1, d11);
            ModularIntMath.reduce(d11, t4);
            ModularIntMath.squareTimes(62, t4, t4);
            int[] d12 = new int[16];
            LongArrayOps.multiply(t4, t1, d12);
            ModularIntMath.reduce(d12, t4);
            ModularIntMath.squareTimes(4, t4, t4);
            int[] d13 = new int[16];
            LongArrayOps.multiply(t4, t2, d13);
            ModularIntMath.reduce(d13, t4);
            ModularIntMath.squareTimes(32, t4, t4);
            int[] d14 = new int[16];
            LongArrayOps.multiply(t4, x1, d14);
            ModularIntMath.reduce(d14, t4);
            ModularIntMath.squareTimes(62, t4, t4);
            int[] d15 = new int[16];
            // The candidate in t4 is squared into t2, which is free by now, and the root is
            // returned only when that square equals the input.
            LongArrayOps.square(t4, d15);
            ModularIntMath.reduce(d15, t2);
            return LongArrayOps.equal(x1, t2) ? new P256FieldElement(t4) : null;
        }
        return this;
    }
}
