/*
 * Prime field element on eight 32-bit limbs modulo FieldArithmetic.prime, with arithmetic split
 * between FieldArithmetic, LongArrayOps and ModularInverse. Products and squares go through
 * 16-limb wide results, which FieldArithmetic.multiplyReduce folds back to eight limbs. Sums and
 * increments that reach the prime pass through FieldArithmetic.addNineteen. Each operation fills a
 * fresh array and wraps it, leaving its operands unchanged. sqrt tries a candidate root, then the
 * candidate times a square root of -1.
 */
package com.ixlevan;

import app.nativebridge.StringTable;
import java.math.BigInteger;

/**
 * Element of a prime field whose value is held as eight 32-bit limbs.
 */
public final class Prime25519FieldElement extends FieldElement2.PrimeFieldElement {
    public static final BigInteger modulus = LongArrayOps.toBigInteger(FieldArithmetic.prime);
    /** 2^((p - 1) / 4), a square root of -1 modulo p = 5 mod 8. */
    public static final int[] SQRT_MINUS_ONE = LongArrayOps.fromBigInteger(BigInteger.valueOf(2).modPow(modulus.subtract(BigInteger.ONE).shiftRight(2), modulus));

    public Prime25519FieldElement() {
        this.limbs = LongArrayOps.create();
    }

    public Prime25519FieldElement(BigInteger value) {
        // Only 0 <= value < modulus is accepted; anything else, including null, throws
        // IllegalArgumentException.
        if (value == null || value.signum() < 0 || value.compareTo(modulus) >= 0) {
            throw new IllegalArgumentException(StringTable.a(3226));
        }
        limbs = FieldArithmetic.fromBigInteger(value);
    }

    public Prime25519FieldElement(int[] limbs) {
        // Uses the given array itself, unchecked and uncopied.
        this.limbs = limbs;
    }

    @Override
    public final BigInteger toBigInteger() {
        return LongArrayOps.toBigInteger(limbs);
    }

    @Override
    public final FieldElement2 multiply(FieldElement2 b) {
        int[] limbs = new int[8];
        FieldArithmetic.multiply(this.limbs, ((Prime25519FieldElement) b).limbs, limbs);
        return new Prime25519FieldElement(limbs);
    }

    @Override
    public final FieldElement2 add(FieldElement2 b) {
        int[] limbs = new int[8];
        int[] bLimbs = ((Prime25519FieldElement) b).limbs;
        LongArrayOps.add(this.limbs, bLimbs, limbs);
        // The sum is compared with the prime, and when it reaches it, addNineteen is applied to
        // take it back into range.
        if (LongArrayOps.gte(limbs, FieldArithmetic.prime))
            FieldArithmetic.addNineteen(limbs);
        return new Prime25519FieldElement(limbs);
    }

    @Override
    public final FieldElement2 divide(FieldElement2 b) {
        int[] limbs = new int[8];
        // The inverse of b is written into the new array, which then serves as both a factor and
        // the product of the multiplication.
        ModularInverse.computeInverse(FieldArithmetic.prime, ((Prime25519FieldElement) b).limbs, limbs);
        FieldArithmetic.multiply(limbs, this.limbs, limbs);
        return new Prime25519FieldElement(limbs);
    }

    @Override
    public final FieldElement2 subtract(FieldElement2 b) {
        int[] limbs = new int[8];
        FieldArithmetic.subtract(this.limbs, ((Prime25519FieldElement) b).limbs, limbs);
        return new Prime25519FieldElement(limbs);
    }

    @Override
    public final FieldElement2 square() {
        int[] limbs = new int[8];
        FieldArithmetic.square(this.limbs, limbs);
        return new Prime25519FieldElement(limbs);
    }

    @Override
    public final FieldElement2 invert() {
        int[] limbs = new int[8];
        ModularInverse.computeInverse(FieldArithmetic.prime, this.limbs, limbs);
        return new Prime25519FieldElement(limbs);
    }

    @Override
    public final FieldElement2 addOne() {
        int[] limbs = new int[8];
        // increment adds one over the eight limbs into the new array, and the same range step as
        // in add follows.
        FieldElementCodec.increment(8, this.limbs, limbs);

        if (LongArrayOps.gte(limbs, FieldArithmetic.prime))
            FieldArithmetic.addNineteen(limbs);
        return new Prime25519FieldElement(limbs);
    }

    @Override
    public final FieldElement2 sqrt() {
        // Zero and one are their own roots and are returned unchanged.
        if (isZero() || isOne()) {
            return this;
        }

        // Candidate root from a fixed chain of squarings and multiplications
        int[] c = new int[8];
        int[] u = new int[16];
        LongArrayOps.squareWide(limbs, u);
        FieldArithmetic.multiplyReduce(u, c);
        int[] u2 = new int[16];
        LongArrayOps.multiplyWide(c, limbs, u2);
        FieldArithmetic.multiplyReduce(u2, c);
        int[] u4 = new int[16];
        LongArrayOps.squareWide(c, u4);
        FieldArithmetic.multiplyReduce(u4, c);
        int[] u6 = new int[16];
        LongArrayOps.multiplyWide(c, limbs, u6);
        FieldArithmetic.multiplyReduce(u6, c);
        int[] u7 = new int[8];
        int[] u12 = new int[16];
        LongArrayOps.squareWide(c, u12);
        FieldArithmetic.multiplyReduce(u12, u7);
        int[] u14 = new int[16];
        LongArrayOps.multiplyWide(u7, limbs, u14);
        FieldArithmetic.multiplyReduce(u14, u7);
        int[] u30 = new int[8];
        FieldArithmetic.squareRepeated(3, u7, u30);
        int[] u31 = new int[16];
        LongArrayOps.multiplyWide(u30, c, u31);
        FieldArithmetic.multiplyReduce(u31, u30);
        FieldArithmetic.squareRepeated(4, u30, c);
        int[] u32 = new int[16];
        LongArrayOps.multiplyWide(c, u7, u32);
        FieldArithmetic.multiplyReduce(u32, c);
        FieldArithmetic.squareRepeated(4, c, u30);
        int[] u35 = new int[16];
        LongArrayOps.multiplyWide(u30, u7, u35);
        FieldArithmetic.multiplyReduce(u35, u30);
        FieldArithmetic.squareRepeated(15, u30, u7);
        int[] u63 = new int[16];
        LongArrayOps.multiplyWide(u7, u30, u63);
        FieldArithmetic.multiplyReduce(u63, u7);
        FieldArithmetic.squareRepeated(30, u7, u30);
        int[] u96 = new int[16];
        LongArrayOps.multiplyWide(u30, u7, u96);
        FieldArithmetic.multiplyReduce(u96, u30);
        FieldArithmetic.squareRepeated(60, u30, u7);
        int[] u126 = new int[16];
        LongArrayOps.multiplyWide(u7, u30, u126);
        FieldArithmetic.multiplyReduce(u126, u7);
        FieldArithmetic.squareRepeated(11, u7, u30);
        int[] u127 = new int[16];
        LongArrayOps.multiplyWide(u30, c, u127);
        FieldArithmetic.multiplyReduce(u127, u30);
        FieldArithmetic.squareRepeated(120, u30, c);
        int[] u247 = new int[16];
        LongArrayOps.multiplyWide(c, u7, u247);
        FieldArithmetic.multiplyReduce(u247, c);
        int[] u254 = new int[16];
        LongArrayOps.squareWide(c, u254);
        FieldArithmetic.multiplyReduce(u254, c);
        int[] u255 = new int[16];
        // After the chain, c holds the candidate; squaring it into u7 reuses that scratch array
        // for the comparison with x.
        LongArrayOps.squareWide(c, u255);
        FieldArithmetic.multiplyReduce(u255, u7);

        if (LongArrayOps.areEqual(limbs, u7)) {
            return new Prime25519FieldElement(c);
        }

        // When c squared is not x, c times SQRT_MINUS_ONE is tried. Its square is the negative of
        // c squared, which covers a candidate whose square came out as -x.
        FieldArithmetic.multiply(c, SQRT_MINUS_ONE, c);
        int[] u256 = new int[16];
        LongArrayOps.squareWide(c, u256);
        FieldArithmetic.multiplyReduce(u256, u7);

        if (LongArrayOps.areEqual(limbs, u7)) {
            return new Prime25519FieldElement(c);
        }

        // Neither candidate squares to x, so x has no root here and null is returned; callers must
        // handle null.
        return null;
    }

    @Override
    public final FieldElement2 negate() {
        int[] limbs = new int[8];
        int[] z = this.limbs;
        // Zero negates to zero, because the prime minus zero would give the prime itself, which is
        // not a reduced value.
        if (LongArrayOps.isZero(z)) {
            limbs[0] = 0;
            limbs[1] = 0;
            limbs[2] = 0;
            limbs[3] = 0;
            limbs[4] = 0;
            limbs[5] = 0;
            limbs[6] = 0;
            limbs[7] = 0;
        } else {
            LongArrayOps.subtract(FieldArithmetic.prime, z, limbs);
        }
        return new Prime25519FieldElement(limbs);
    }

    @Override
    public final boolean isOne() {
        return LongArrayOps.isOne(limbs);
    }

    @Override
    public final boolean testBitZero() {
        return LongArrayOps.lowestBit(limbs) == 1;
    }

    @Override
    public final boolean isZero() {
        return LongArrayOps.isZero(limbs);
    }

    @Override
    public final int getFieldSize() {
        return modulus.bitLength();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        // Elements of other field classes never compare equal to this one, even when they hold the
        // same value.
        if (!(obj instanceof Prime25519FieldElement)) {
            return false;
        }

        Prime25519FieldElement other = (Prime25519FieldElement) obj;

        return LongArrayOps.areEqual(limbs, other.limbs);
    }

    @Override
    public final int hashCode() {
        // Hashes the eight limbs that equals compares, mixed with the modulus's hash, so equal
        // elements hash alike.
        return modulus.hashCode() ^ ArrayUtils.hashWithSeed(8, limbs);
    }

    /**
     * Eight 32-bit limbs read by every operation. When an array is passed to the constructor, it
     * is shared rather than copied.
     */
    public final int[] limbs;
}
