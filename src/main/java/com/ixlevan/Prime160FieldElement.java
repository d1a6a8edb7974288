/*
 * Field element modulo SecP160R2's prime q, held on five 32-bit words. Each operation casts its
 * operand, lets SecP160R2Field fill a fresh five-word array and wraps it, so operands are left
 * unchanged. Only sqrt leaves the word form, taking its power through BigInteger.
 */
package com.ixlevan;

import java.math.BigInteger;

import org.bouncycastle.math.ec.custom.sec.SecP160R2Field;
import org.bouncycastle.math.ec.custom.sec.SecP160R2FieldElement;
import org.bouncycastle.math.raw.Nat;

/**
 * An element of GF(2^160 - 2^32 - 21389) (Mod160Arithmetic's prime) on five 32-bit words, least
 * significant first; the arithmetic is BouncyCastle's SecP160R2Field.
 */
public final class Prime160FieldElement extends FieldElement2.PrimeFieldElement {
    public static final BigInteger modulus = SecP160R2FieldElement.Q;

    public final int[] words;

    public Prime160FieldElement(BigInteger x) {
        if (x == null || x.signum() < 0 || x.compareTo(modulus) >= 0) {
            throw new IllegalArgumentException();
        }
        this.words = SecP160R2Field.fromBigInteger(x);
    }

    /**
     * Takes the array itself, neither checked against q nor copied.
     */
    public Prime160FieldElement(int[] words) {
        this.words = words;
    }

    @Override
    public BigInteger toBigInteger() {
        return Nat.toBigInteger(5, words);
    }

    @Override
    public int getFieldSize() {
        return modulus.bitLength();
    }

    @Override
    public boolean isZero() {
        return Nat.isZero(5, words);
    }

    @Override
    public boolean isOne() {
        return Nat.isOne(5, words);
    }

    @Override
    public boolean testBitZero() {
        return (words[0] & 1) != 0;
    }

    @Override
    public FieldElement2 add(FieldElement2 b) {
        int[] z = new int[5];
        SecP160R2Field.add(words, ((Prime160FieldElement) b).words, z);
        return new Prime160FieldElement(z);
    }

    @Override
    public FieldElement2 addOne() {
        int[] z = new int[5];
        SecP160R2Field.addOne(words, z);
        return new Prime160FieldElement(z);
    }

    @Override
    public FieldElement2 subtract(FieldElement2 b) {
        int[] z = new int[5];
        SecP160R2Field.subtract(words, ((Prime160FieldElement) b).words, z);
        return new Prime160FieldElement(z);
    }

    @Override
    public FieldElement2 multiply(FieldElement2 b) {
        int[] z = new int[5];
        SecP160R2Field.multiply(words, ((Prime160FieldElement) b).words, z);
        return new Prime160FieldElement(z);
    }

    @Override
    public FieldElement2 divide(FieldElement2 b) {
        // Division is multiplication by b's inverse, so each call costs one inversion and one
        // multiplication.
        return multiply(b.invert());
    }

    @Override
    public FieldElement2 negate() {
        int[] z = new int[5];
        SecP160R2Field.negate(words, z);
        return new Prime160FieldElement(z);
    }

    @Override
    public FieldElement2 square() {
        int[] z = new int[5];
        SecP160R2Field.square(words, z);
        return new Prime160FieldElement(z);
    }

    @Override
    public FieldElement2 invert() {
        int[] z = new int[5];
        SecP160R2Field.inv(words, z);
        return new Prime160FieldElement(z);
    }

    /** x^((q + 1) / 4), or null when x has no square root. */
    @Override
    public FieldElement2 sqrt() {
        // Zero and one are their own roots and are returned as they are.
        if (isZero() || isOne()) {
            return this;
        }
        int[] z = new int[5];
        // q is 3 mod 4 (2^160 and 2^32 are 0 mod 4, and 21389 is 1 mod 4), so for a square x the
        // power x^((q+1)/4) squares back to x. Nat.fromBigInteger(160, ...) gives five words,
        // which are copied into z.
        Nat.copy(5, Nat.fromBigInteger(160, Nat.toBigInteger(5, words).modPow(modulus.add(BigInteger.ONE).shiftRight(2), modulus)), 0, z, 0);
        int[] t = new int[5];
        SecP160R2Field.square(z, t);
        // The candidate is squared in the field and compared word by word with x; a mismatch means
        // x is not a square.
        return Nat.eq(5, words, t) ? new Prime160FieldElement(z) : null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Prime160FieldElement && Nat.eq(5, words, ((Prime160FieldElement) o).words);
    }

    @Override
    public int hashCode() {
        // Hashes the same five words that equals compares, so equal elements hash alike.
        return modulus.hashCode() ^ java.util.Arrays.hashCode(words);
    }
}
