/*
 * Holds a value modulo Q in seventeen words. Each arithmetic method fills a fresh array through
 * SecP521R1Field and returns a new element, so these methods never change an element's words. sqrt
 * uses a single exponentiation and checks the result by squaring it.
 */
package com.ixlevan;

import java.math.BigInteger;

import org.bouncycastle.math.ec.custom.sec.SecP521R1Field;
import org.bouncycastle.math.ec.custom.sec.SecP521R1FieldElement;
import org.bouncycastle.math.raw.Nat;

/**
 * An element of GF(2^521 - 1) on seventeen 32-bit words, least significant first; the arithmetic
 * is BouncyCastle's SecP521R1Field.
 */
public final class Secp521r1FieldElement extends FieldElement2.PrimeFieldElement {
    public static final BigInteger Q = SecP521R1FieldElement.Q;

    public final int[] words;

    /**
     * Accepts only 0 to Q - 1. Null, negative, Q and larger values throw IllegalArgumentException.
     */
    public Secp521r1FieldElement(BigInteger x) {
        if (x == null || x.signum() < 0 || x.compareTo(Q) >= 0) {
            throw new IllegalArgumentException();
        }
        this.words = SecP521R1Field.fromBigInteger(x);
    }

    /**
     * Keeps the given array itself, so later writes to that array change this element.
     */
    public Secp521r1FieldElement(int[] words) {
        this.words = words;
    }

    @Override
    public BigInteger toBigInteger() {
        return Nat.toBigInteger(17, words);
    }

    @Override
    public int getFieldSize() {
        return Q.bitLength();
    }

    /**
     * isZero and isOne compare the raw words, so their answers assume the words are already
     * reduced below Q.
     */
    @Override
    public boolean isZero() {
        return Nat.isZero(17, words);
    }

    @Override
    public boolean isOne() {
        return Nat.isOne(17, words);
    }

    @Override
    public boolean testBitZero() {
        return (words[0] & 1) != 0;
    }

    @Override
    public FieldElement2 add(FieldElement2 b) {
        int[] z = new int[17];
        SecP521R1Field.add(words, ((Secp521r1FieldElement) b).words, z);
        return new Secp521r1FieldElement(z);
    }

    @Override
    public FieldElement2 addOne() {
        int[] z = new int[17];
        SecP521R1Field.addOne(words, z);
        return new Secp521r1FieldElement(z);
    }

    @Override
    public FieldElement2 subtract(FieldElement2 b) {
        int[] z = new int[17];
        SecP521R1Field.subtract(words, ((Secp521r1FieldElement) b).words, z);
        return new Secp521r1FieldElement(z);
    }

    @Override
    public FieldElement2 multiply(FieldElement2 b) {
        int[] z = new int[17];
        SecP521R1Field.multiply(words, ((Secp521r1FieldElement) b).words, z);
        return new Secp521r1FieldElement(z);
    }

    @Override
    public FieldElement2 divide(FieldElement2 b) {
        // Does no check of its own on b. The result is this times whatever b.invert returns.
        return multiply(b.invert());
    }

    @Override
    public FieldElement2 negate() {
        int[] z = new int[17];
        SecP521R1Field.negate(words, z);
        return new Secp521r1FieldElement(z);
    }

    @Override
    public FieldElement2 square() {
        int[] z = new int[17];
        SecP521R1Field.square(words, z);
        return new Secp521r1FieldElement(z);
    }

    @Override
    public FieldElement2 invert() {
        int[] z = new int[17];
        SecP521R1Field.inv(words, z);
        return new Secp521r1FieldElement(z);
    }

    /** x^((q + 1) / 4) = x^(2^519), or null when x has no square root. */
    @Override
    public FieldElement2 sqrt() {
        // Zero and one are their own square roots, so they are returned as this without the check
        // below.
        if (isZero() || isOne()) {
            return this;
        }
        int[] z = new int[17];
        // Since Q + 1 = 2^521, (Q + 1) / 4 = 2^519, so 519 squarings yield x^((Q + 1) / 4).
        SecP521R1Field.squareN(words, 519, z);
        int[] t = new int[17];
        SecP521R1Field.square(z, t);
        // The candidate is returned only if its square equals x. Otherwise x has no square root
        // and the method returns null.
        return Nat.eq(17, words, t) ? new Secp521r1FieldElement(z) : null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Secp521r1FieldElement && Nat.eq(17, words, ((Secp521r1FieldElement) o).words);
    }

    @Override
    public int hashCode() {
        // Equal words give equal Arrays.hashCode values, which matches equals. Q's hash is the
        // same for every element.
        return Q.hashCode() ^ java.util.Arrays.hashCode(words);
    }
}
