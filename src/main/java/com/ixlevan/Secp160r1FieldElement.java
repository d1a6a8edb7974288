/*
 * Represents one residue modulo the secp160r1 prime as five 32-bit words. Each FieldElement2
 * operation hands those words to BouncyCastle's SecP160R1Field, which writes its result into a
 * fresh five-word array that is then wrapped in a new element. Only sqrt leaves the word form,
 * going to a BouncyCastle element through BigInteger and back. Binary operations cast their
 * argument, so both operands must be of this class.
 */
package com.ixlevan;

import java.math.BigInteger;

import org.bouncycastle.math.ec.custom.sec.SecP160R1Field;
import org.bouncycastle.math.ec.custom.sec.SecP160R1FieldElement;
import org.bouncycastle.math.raw.Nat160;

/**
 * An element of GF(2^160 - 2^31 - 1) (secp160r1; F2mPoint's field) on five 32-bit words, least
 * significant first; the arithmetic is BouncyCastle's SecP160R1Field.
 */
public final class Secp160r1FieldElement extends FieldElement2.PrimeFieldElement {
    public static final BigInteger modulus = SecP160R1FieldElement.Q;

    public final int[] words;

    /**
     * Accepts only 0 <= x < modulus. Null, negative values and values at or above the prime throw
     * IllegalArgumentException.
     */
    public Secp160r1FieldElement(BigInteger x) {
        if (x == null || x.signum() < 0 || x.compareTo(modulus) >= 0) {
            throw new IllegalArgumentException();
        }
        this.words = SecP160R1Field.fromBigInteger(x);
    }

    /**
     * Wraps the given array without copying it and without a range check, so the array must
     * already hold five words below the prime and must not be changed afterwards.
     */
    public Secp160r1FieldElement(int[] words) {
        this.words = words;
    }

    @Override
    public BigInteger toBigInteger() {
        return Nat160.toBigInteger(words);
    }

    @Override
    public int getFieldSize() {
        // The prime has a bit length of 160, so this returns 160.
        return modulus.bitLength();
    }

    @Override
    public boolean isZero() {
        return Nat160.isZero(words);
    }

    @Override
    public boolean isOne() {
        return Nat160.isOne(words);
    }

    @Override
    public boolean testBitZero() {
        return (words[0] & 1) != 0;
    }

    @Override
    public FieldElement2 add(FieldElement2 b) {
        int[] z = new int[5];
        // Passing any other FieldElement2 class as b makes this cast throw ClassCastException.
        SecP160R1Field.add(words, ((Secp160r1FieldElement) b).words, z);
        return new Secp160r1FieldElement(z);
    }

    @Override
    public FieldElement2 addOne() {
        int[] z = new int[5];
        SecP160R1Field.addOne(words, z);
        return new Secp160r1FieldElement(z);
    }

    @Override
    public FieldElement2 subtract(FieldElement2 b) {
        int[] z = new int[5];
        SecP160R1Field.subtract(words, ((Secp160r1FieldElement) b).words, z);
        return new Secp160r1FieldElement(z);
    }

    @Override
    public FieldElement2 multiply(FieldElement2 b) {
        int[] z = new int[5];
        SecP160R1Field.multiply(words, ((Secp160r1FieldElement) b).words, z);
        return new Secp160r1FieldElement(z);
    }

    @Override
    public FieldElement2 divide(FieldElement2 b) {
        return multiply(b.invert());
    }

    @Override
    public FieldElement2 negate() {
        int[] z = new int[5];
        SecP160R1Field.negate(words, z);
        return new Secp160r1FieldElement(z);
    }

    @Override
    public FieldElement2 square() {
        int[] z = new int[5];
        SecP160R1Field.square(words, z);
        return new Secp160r1FieldElement(z);
    }

    @Override
    public FieldElement2 invert() {
        int[] z = new int[5];
        SecP160R1Field.inv(words, z);
        return new Secp160r1FieldElement(z);
    }

    /** The square root (BouncyCastle's element finds it), or null when x has none. */
    @Override
    public FieldElement2 sqrt() {
        // Converts to BigInteger and back because the root comes from BouncyCastle's own element,
        // not from the word array.
        org.bouncycastle.math.ec.ECFieldElement root = new SecP160R1FieldElement(toBigInteger()).sqrt();
        return root == null ? null : new Secp160r1FieldElement(root.toBigInteger());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Secp160r1FieldElement && Nat160.eq(words, ((Secp160r1FieldElement) o).words);
    }

    @Override
    public int hashCode() {
        // Equal word arrays give equal hashes, which keeps this consistent with equals.
        return modulus.hashCode() ^ java.util.Arrays.hashCode(words);
    }
}
