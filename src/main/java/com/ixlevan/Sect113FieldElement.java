/*
 * Keeps a GF(2^113) value in two longs. add and addOne are done inline as XORs, while multiply and
 * square go through Gf2m113. multiply reduces a four-long unreduced product back to two longs.
 */
package com.ixlevan;

import java.math.BigInteger;

/**
 * An element of GF(2^113) (field polynomial x^113 + x^9 + 1) on two 64-bit words, least
 * significant first; the arithmetic is Gf2m113's.
 */
public final class Sect113FieldElement extends FieldElement2.BinaryFieldElement {
    public final long[] words;

    public Sect113FieldElement(BigInteger x) {
        // Accepts values of at most 113 bits. Null, negative and wider values throw
        // IllegalArgumentException.
        if (x == null || x.signum() < 0 || x.bitLength() > 113) {
            throw new IllegalArgumentException();
        }
        this.words = Gf2m113.fromBigInteger(x);
    }

    public Sect113FieldElement(long[] words) {
        this.words = words;
    }

    @Override
    public BigInteger toBigInteger() {
        return wordsToBigInteger(words);
    }

    @Override
    public int getFieldSize() {
        return 113;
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
        long[] y = ((Sect113FieldElement) b).words;
        // Addition in GF(2^m) carries nothing, so a word-wise XOR of two values below 2^113 stays
        // below 2^113 and needs no reduction.
        return new Sect113FieldElement(new long[] {words[0] ^ y[0], words[1] ^ y[1]});
    }

    @Override
    public FieldElement2 addOne() {
        return new Sect113FieldElement(new long[] {words[0] ^ 1L, words[1]});
    }

    @Override
    public FieldElement2 multiply(FieldElement2 b) {
        // The product of two values under 113 bits has at most 225 bits, which fits in four longs
        // before reduce folds it into two.
        long[] tt = new long[4];
        Gf2m113.multiply(words, ((Sect113FieldElement) b).words, tt);
        long[] z = new long[2];
        Gf2m113.reduce(tt, z);
        return new Sect113FieldElement(z);
    }

    @Override
    public FieldElement2 square() {
        return squareRepeated(1);
    }

    @Override
    public FieldElement2 squareRepeated(int k) {
        // A k of 0 or less returns this unchanged. Otherwise the result is x^(2^k), so k = 3 gives
        // x^8.
        if (k < 1) {
            return this;
        }
        long[] z = new long[2];
        Gf2m113.squareTimes(words, k, z);
        return new Sect113FieldElement(z);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Sect113FieldElement && java.util.Arrays.equals(words, ((Sect113FieldElement) o).words);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, because equal words give equal hashLongs values and the constant
        // is the same for every element.
        return 113009 ^ ArrayUtils.hashLongs(words, 2);
    }
}
