/*
 * Wraps one GF(2^283) element in five words and implements each field operation by calling the
 * matching SecT283Field routine with a fresh five-word output array. No operation writes to the
 * receiver's words, and every result is a new element. Binary operations cast their operand to
 * this class, so an element of another field fails with ClassCastException.
 */
package com.ixlevan;

import java.math.BigInteger;

import org.bouncycastle.math.ec.custom.sec.SecT283Field;

/**
 * An element of GF(2^283) (field polynomial x^283 + x^12 + x^7 + x^5 + 1) on 5 64-bit words, least
 * significant first; the arithmetic is BouncyCastle's SecT283Field.
 */
public final class Sect283FieldElement extends FieldElement2.BinaryFieldElement {
    /**
     * The long[] constructor stores the array it is given without copying it, so a caller that
     * passes an array should not change it afterwards.
     */
    public final long[] values;

    public Sect283FieldElement(BigInteger x) {
        // A non-negative value of at most 283 bits fits in the 320 bits of five words; null,
        // negative and wider values are rejected rather than reduced.
        if (x == null || x.signum() < 0 || x.bitLength() > 283) {
            throw new IllegalArgumentException();
        }
        this.values = SecT283Field.fromBigInteger(x);
    }

    public Sect283FieldElement(long[] values) {
        this.values = values;
    }

    @Override
    public BigInteger toBigInteger() {
        return wordsToBigInteger(values);
    }

    @Override
    public int getFieldSize() {
        return 283;
    }

    @Override
    public boolean isZero() {
        return wordsEqual(values, 0);
    }

    @Override
    public boolean isOne() {
        return wordsEqual(values, 1);
    }

    @Override
    public boolean testBitZero() {
        // Bit zero of word zero is the coefficient of x^0, so this tests the constant term.
        return (values[0] & 1L) != 0;
    }

    @Override
    public FieldElement2 add(FieldElement2 b) {
        long[] z = new long[5];
        SecT283Field.add(values, ((Sect283FieldElement) b).values, z);
        return new Sect283FieldElement(z);
    }

    @Override
    public FieldElement2 addOne() {
        long[] z = new long[5];
        SecT283Field.addOne(values, z);
        return new Sect283FieldElement(z);
    }

    @Override
    public FieldElement2 multiply(FieldElement2 b) {
        long[] z = new long[5];
        SecT283Field.multiply(values, ((Sect283FieldElement) b).values, z);
        return new Sect283FieldElement(z);
    }

    @Override
    public FieldElement2 square() {
        long[] z = new long[5];
        SecT283Field.square(values, z);
        return new Sect283FieldElement(z);
    }

    @Override
    public FieldElement2 squareRepeated(int k) {
        // For k = 0, x^(2^0) = x, so the receiver itself is returned; a negative k takes the same
        // path instead of reaching squareN.
        if (k < 1) {
            return this;
        }
        long[] z = new long[5];
        SecT283Field.squareN(values, k, z);
        return new Sect283FieldElement(z);
    }

    @Override
    public FieldElement2 invert() {
        long[] z = new long[5];
        SecT283Field.invert(values, z);
        return new Sect283FieldElement(z);
    }

    @Override
    public FieldElement2 sqrt() {
        long[] z = new long[5];
        SecT283Field.sqrt(values, z);
        return new Sect283FieldElement(z);
    }

    @Override
    public int trace() {
        // The trace of an element of GF(2^m) is 0 or 1, returned here as an int.
        return SecT283Field.trace(values);
    }

    @Override
    public FieldElement2 halfTrace() {
        long[] z = new long[5];
        // Because 283 is odd, the half-trace h of x satisfies h^2 + h = x + trace(x), so it solves
        // h^2 + h = x whenever the trace is 0.
        SecT283Field.halfTrace(values, z);
        return new Sect283FieldElement(z);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Sect283FieldElement && java.util.Arrays.equals(values, ((Sect283FieldElement) o).values);
    }

    @Override
    public int hashCode() {
        // Hashes the five words and mixes in a constant of this class, so it agrees with equals,
        // which compares the same words.
        return 2830017 ^ ArrayUtils.hashLongs(values, 5);
    }
}
