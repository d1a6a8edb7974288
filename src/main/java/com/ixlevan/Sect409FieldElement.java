/*
 * Implements a GF(2^409) element on seven words. Addition is done here as a word-wise xor, while
 * multiplication and squaring go through Sect409Field. Each result is written to a new array, so
 * the receiver's words stay unchanged. Binary operations cast their operand to this class.
 */
package com.ixlevan;

import java.math.BigInteger;

/**
 * An element of GF(2^409) (field polynomial x^409 + x^87 + 1) on seven 64-bit words, least
 * significant first; the arithmetic is Sect409Field's.
 */
public final class Sect409FieldElement extends FieldElement2.BinaryFieldElement {
    public final long[] words;

    public Sect409FieldElement(BigInteger x) {
        // 409 bits fit in the 448 bits of seven words; null, negative and wider values are
        // rejected instead of being reduced.
        if (x == null || x.signum() < 0 || x.bitLength() > 409) {
            throw new IllegalArgumentException();
        }
        this.words = Sect409Field.fromBigInteger(x);
    }

    public Sect409FieldElement(long[] words) {
        this.words = words;
    }

    @Override
    public BigInteger toBigInteger() {
        return wordsToBigInteger(words);
    }

    @Override
    public int getFieldSize() {
        return 409;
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
        long[] y = ((Sect409FieldElement) b).words;
        long[] z = new long[7];
        // In characteristic 2, adding coefficients is xor, with no carries, and the sum never
        // needs reduction.
        for (int i = 0; i < 7; i++) {
            z[i] = words[i] ^ y[i];
        }
        return new Sect409FieldElement(z);
    }

    @Override
    public FieldElement2 addOne() {
        // Adding 1 flips only the x^0 coefficient; cloning first leaves the receiver's words
        // untouched.
        long[] z = words.clone();
        z[0] ^= 1L;
        return new Sect409FieldElement(z);
    }

    @Override
    public FieldElement2 multiply(FieldElement2 b) {
        // Two polynomials of degree below 409 have a product of degree at most 816, which is up to
        // 817 bits and fits in fourteen words (896 bits); reduce then folds it back into seven
        // words.
        long[] tt = new long[14];
        Sect409Field.multiply(words, ((Sect409FieldElement) b).words, tt);
        long[] z = new long[7];
        Sect409Field.reduce(tt, z);
        return new Sect409FieldElement(z);
    }

    @Override
    public FieldElement2 square() {
        // Squaring takes the squareRepeated path with k = 1.
        return squareRepeated(1);
    }

    @Override
    public FieldElement2 squareRepeated(int k) {
        // With k = 0, x^(2^0) = x, so the receiver is returned; a negative k returns it as well.
        if (k < 1) {
            return this;
        }
        long[] z = new long[7];
        Sect409Field.squareN(words, k, z);
        return new Sect409FieldElement(z);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Sect409FieldElement && java.util.Arrays.equals(words, ((Sect409FieldElement) o).words);
    }

    @Override
    public int hashCode() {
        return 4090015 ^ ArrayUtils.hashLongs(words, 7);
    }
}
