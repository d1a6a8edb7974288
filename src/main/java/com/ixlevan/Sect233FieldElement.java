/*
 * Wraps four words as an element of the 233-bit binary field. Each operation delegates to
 * BouncyCastle's SecT233Field, writing into a fresh four-word array that is then wrapped in a new
 * element. Operands are cast to Sect233FieldElement, so mixing in another element type throws
 * ClassCastException.
 */
package com.ixlevan;

import java.math.BigInteger;

import org.bouncycastle.math.ec.custom.sec.SecT233Field;

/**
 * An element of GF(2^233) (field polynomial x^233 + x^74 + 1) on 4 64-bit words, least
 * significant first; the arithmetic is BouncyCastle's SecT233Field.
 */
public final class Sect233FieldElement extends FieldElement2.BinaryFieldElement {
    public final long[] words;

    public Sect233FieldElement(BigInteger x) {
        // Values must be non-negative and fit in 233 bits; for example, 2^233 has bitLength 234
        // and is rejected.
        if (x == null || x.signum() < 0 || x.bitLength() > 233) {
            throw new IllegalArgumentException();
        }
        this.words = SecT233Field.fromBigInteger(x);
    }

    public Sect233FieldElement(long[] words) {
        // The array is kept as given, not copied, so later writes to it change this element.
        this.words = words;
    }

    @Override
    public BigInteger toBigInteger() {
        return wordsToBigInteger(words);
    }

    @Override
    public int getFieldSize() {
        return 233;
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
        long[] z = new long[4];
        SecT233Field.add(words, ((Sect233FieldElement) b).words, z);
        return new Sect233FieldElement(z);
    }

    @Override
    public FieldElement2 addOne() {
        long[] z = new long[4];
        SecT233Field.addOne(words, z);
        return new Sect233FieldElement(z);
    }

    @Override
    public FieldElement2 multiply(FieldElement2 b) {
        long[] z = new long[4];
        SecT233Field.multiply(words, ((Sect233FieldElement) b).words, z);
        return new Sect233FieldElement(z);
    }

    @Override
    public FieldElement2 square() {
        long[] z = new long[4];
        SecT233Field.square(words, z);
        return new Sect233FieldElement(z);
    }

    @Override
    public FieldElement2 squareRepeated(int k) {
        // A k below 1 returns this element unchanged; k = 3 squares three times.
        if (k < 1) {
            return this;
        }
        long[] z = new long[4];
        SecT233Field.squareN(words, k, z);
        return new Sect233FieldElement(z);
    }

    @Override
    public FieldElement2 invert() {
        long[] z = new long[4];
        SecT233Field.invert(words, z);
        return new Sect233FieldElement(z);
    }

    @Override
    public FieldElement2 sqrt() {
        long[] z = new long[4];
        SecT233Field.sqrt(words, z);
        return new Sect233FieldElement(z);
    }

    @Override
    public int trace() {
        return SecT233Field.trace(words);
    }

    @Override
    public FieldElement2 halfTrace() {
        long[] z = new long[4];
        SecT233Field.halfTrace(words, z);
        return new Sect233FieldElement(z);
    }

    @Override
    public boolean equals(Object o) {
        // Equality is a word-by-word comparison of the stored arrays and holds only between
        // Sect233FieldElement instances.
        return o instanceof Sect233FieldElement && java.util.Arrays.equals(words, ((Sect233FieldElement) o).words);
    }

    @Override
    public int hashCode() {
        // Mixes the words with a fixed constant; the hash depends only on the words, which keeps
        // it consistent with equals.
        return 2330017 ^ ArrayUtils.hashLongs(words, 4);
    }
}
