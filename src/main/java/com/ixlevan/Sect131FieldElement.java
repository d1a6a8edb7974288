/*
 * Wraps a GF(2^131) value in three longs. Every operation, from add through halfTrace, allocates a
 * result array and delegates to SecT131Field, so none of these methods modify the instance they
 * are called on.
 */
package com.ixlevan;

import java.math.BigInteger;

import org.bouncycastle.math.ec.custom.sec.SecT131Field;

/**
 * An element of GF(2^131) (field polynomial x^131 + x^8 + x^3 + x^2 + 1) on 3 64-bit words, least
 * significant first; the arithmetic is BouncyCastle's SecT131Field.
 */
public final class Sect131FieldElement extends FieldElement2.BinaryFieldElement {
    public final long[] words;

    public Sect131FieldElement(BigInteger x) {
        // Accepts values of at most 131 bits. Null, negative and wider values throw
        // IllegalArgumentException.
        if (x == null || x.signum() < 0 || x.bitLength() > 131) {
            throw new IllegalArgumentException();
        }
        this.words = SecT131Field.fromBigInteger(x);
    }

    public Sect131FieldElement(long[] words) {
        this.words = words;
    }

    @Override
    public BigInteger toBigInteger() {
        return wordsToBigInteger(words);
    }

    @Override
    public int getFieldSize() {
        return 131;
    }

    @Override
    public boolean isZero() {
        return wordsEqual(words, 0);
    }

    @Override
    public boolean isOne() {
        return wordsEqual(words, 1);
    }

    @Override
    public boolean testBitZero() {
        return (words[0] & 1L) != 0;
    }

    @Override
    public FieldElement2 add(FieldElement2 b) {
        long[] z = new long[3];
        // Binary-field addition is XOR, so the same call also performs subtraction.
        SecT131Field.add(words, ((Sect131FieldElement) b).words, z);
        return new Sect131FieldElement(z);
    }

    @Override
    public FieldElement2 addOne() {
        long[] z = new long[3];
        SecT131Field.addOne(words, z);
        return new Sect131FieldElement(z);
    }

    @Override
    public FieldElement2 multiply(FieldElement2 b) {
        long[] z = new long[3];
        SecT131Field.multiply(words, ((Sect131FieldElement) b).words, z);
        return new Sect131FieldElement(z);
    }

    @Override
    public FieldElement2 square() {
        long[] z = new long[3];
        SecT131Field.square(words, z);
        return new Sect131FieldElement(z);
    }

    @Override
    public FieldElement2 squareRepeated(int k) {
        // A k below 1 returns this. Otherwise the result is x^(2^k), so k = 2 gives x^4.
        if (k < 1) {
            return this;
        }
        long[] z = new long[3];
        SecT131Field.squareN(words, k, z);
        return new Sect131FieldElement(z);
    }

    @Override
    public FieldElement2 invert() {
        long[] z = new long[3];
        SecT131Field.invert(words, z);
        return new Sect131FieldElement(z);
    }

    @Override
    public FieldElement2 sqrt() {
        // Squaring is a bijection on GF(2^m), so every element has exactly one square root and
        // there is no null result, unlike a prime field.
        long[] z = new long[3];
        SecT131Field.sqrt(words, z);
        return new Sect131FieldElement(z);
    }

    @Override
    public int trace() {
        // The trace lies in GF(2), so the result is 0 or 1.
        return SecT131Field.trace(words);
    }

    @Override
    public FieldElement2 halfTrace() {
        // For odd m such as 131, the half-trace h of an x whose trace is 0 satisfies h^2 + h = x,
        // which is how quadratics over this field are solved.
        long[] z = new long[3];
        SecT131Field.halfTrace(words, z);
        return new Sect131FieldElement(z);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Sect131FieldElement && java.util.Arrays.equals(words, ((Sect131FieldElement) o).words);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares all three words.
        return 1310017 ^ ArrayUtils.hashLongs(words, 3);
    }
}
