/*
 * Arithmetic in the P-384 prime field. Each operation reads the twelve limbs of its operands,
 * fills a fresh twelve-limb array through Mod384Arithmetic or FieldElementCodec, and wraps it in a
 * new element, so existing elements are left unchanged. Operands are cast to P384FieldElement, so
 * mixing field types throws ClassCastException.
 */
package com.ixlevan;

import java.math.BigInteger;
import org.bouncycastle.math.raw.Nat;

/**
 * Element of the P-384 prime field, held as twelve 32-bit limbs.
 */
public final class P384FieldElement extends FieldElement2.PrimeFieldElement {
    public static final BigInteger PRIME = Nat.toBigInteger(12, Mod384Arithmetic.P);

    public final int[] limbs;

    public P384FieldElement(BigInteger x) {
        if (x == null || x.signum() < 0 || x.compareTo(PRIME) >= 0) {
            throw new IllegalArgumentException();
        }
        this.limbs = Mod384Arithmetic.fromBigInteger(x);
    }

    public P384FieldElement(int[] limbs) {
        // Keeps the array itself, unchecked and uncopied, so callers pass limbs already below P
        // and must not change them afterwards.
        this.limbs = limbs;
    }

    @Override
    public BigInteger toBigInteger() {
        return Nat.toBigInteger(12, limbs);
    }

    @Override
    public int getFieldSize() {
        return PRIME.bitLength();
    }

    @Override
    public boolean isZero() {
        return Nat.isZero(12, limbs);
    }

    @Override
    public boolean isOne() {
        return Nat.isOne(12, limbs);
    }

    @Override
    public boolean testBitZero() {
        return (limbs[0] & 1) != 0;
    }

    @Override
    public FieldElement2 add(FieldElement2 b) {
        int[] z = new int[12];
        int c = FieldElementCodec.addWithCarry(12, limbs, ((P384FieldElement) b).limbs, z);
        // A carry out of the twelve limbs, or a sum at or above P, is brought back below P by
        // Mod384Arithmetic.increment. The top-limb test is a quick filter: P's top limb is all
        // ones, so only a sum whose top limb is -1 can reach P.
        if (c != 0 || (z[11] == -1 && FieldElementCodec.greaterOrEqual(12, z, Mod384Arithmetic.P))) {
            Mod384Arithmetic.increment(z);
        }
        return new P384FieldElement(z);
    }

    @Override
    public FieldElement2 addOne() {
        return add(new P384FieldElement(BigInteger.ONE));
    }

    @Override
    public FieldElement2 subtract(FieldElement2 b) {
        int[] z = new int[12];
        Mod384Arithmetic.subtract(limbs, ((P384FieldElement) b).limbs, z);
        return new P384FieldElement(z);
    }

    @Override
    public FieldElement2 multiply(FieldElement2 b) {
        int[] z = new int[12];
        Mod384Arithmetic.multiply(limbs, ((P384FieldElement) b).limbs, z);
        return new P384FieldElement(z);
    }

    @Override
    public FieldElement2 divide(FieldElement2 b) {
        return multiply(b.invert());
    }

    @Override
    public FieldElement2 negate() {
        int[] z = new int[12];
        // Zero stays zero, because P minus zero would give P, which is not a reduced element.
        if (!isZero()) {
            FieldElementCodec.subtract(12, Mod384Arithmetic.P, limbs, z);
        }
        return new P384FieldElement(z);
    }

    @Override
    public FieldElement2 square() {
        int[] z = new int[12];
        Mod384Arithmetic.squareTimes(1, limbs, z);
        return new P384FieldElement(z);
    }

    @Override
    public FieldElement2 invert() {
        int[] z = new int[12];
        Mod384Arithmetic.invert(limbs, z);
        return new P384FieldElement(z);
    }

    /** p is 3 mod 4, so a root is x^((p+1)/4) when one exists. */
    @Override
    public FieldElement2 sqrt() {
        BigInteger x = toBigInteger();
        // For x zero, r is zero and the check passes. For a non-square the power is still some
        // value, so the squaring check is what yields null.
        BigInteger r = x.modPow(PRIME.add(BigInteger.ONE).shiftRight(2), PRIME);
        return r.multiply(r).mod(PRIME).equals(x) ? new P384FieldElement(r) : null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof P384FieldElement && Nat.eq(12, limbs, ((P384FieldElement) o).limbs);
    }

    @Override
    public int hashCode() {
        // Hashes the same twelve limbs that equals compares, so equal elements hash alike.
        return PRIME.hashCode() ^ ArrayUtils.hashWithSeed(12, limbs);
    }
}
