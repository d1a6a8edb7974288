/*
 * Holds a GF(2^193) value in four longs. add and addOne XOR inline. multiply runs
 * Sect193Field.multiply into an eight-long buffer and then reduces it, and squaring goes through
 * Sect193Field.squareN.
 */
package com.ixlevan;

import java.math.BigInteger;

/**
 * An element of GF(2^193) (field polynomial x^193 + x^15 + 1) on four 64-bit limbs, least
 * significant first; the arithmetic is Sect193Field's.
 */
public final class Sect193FieldElement extends FieldElement2.BinaryFieldElement {
    public final long[] value;

    public Sect193FieldElement(BigInteger x) {
        // Accepts values of at most 193 bits. Anything else, null included, throws
        // IllegalArgumentException.
        if (x == null || x.signum() < 0 || x.bitLength() > 193) {
            throw new IllegalArgumentException();
        }
        this.value = Sect193Field.fromBigInteger(x);
    }

    public Sect193FieldElement(long[] value) {
        this.value = value;
    }

    @Override
    public BigInteger toBigInteger() {
        return wordsToBigInteger(value);
    }

    @Override
    public int getFieldSize() {
        return 193;
    }

    @Override
    public boolean isZero() {
        return wordsEqual(value, 0);
    }

    @Override
    public boolean isOne() {
        return wordsEqual(value, 1);
    }

    @Override
    public boolean testBitZero() {
        return (value[0] & 1L) != 0;
    }

    @Override
    public FieldElement2 add(FieldElement2 b) {
        long[] y = ((Sect193FieldElement) b).value;
        // Adds inline over four words rather than calling Sect193Field.add, which reads and writes
        // seven words per array.
        return new Sect193FieldElement(new long[] {value[0] ^ y[0], value[1] ^ y[1], value[2] ^ y[2], value[3] ^ y[3]});
    }

    @Override
    public FieldElement2 addOne() {
        return new Sect193FieldElement(new long[] {value[0] ^ 1L, value[1], value[2], value[3]});
    }

    @Override
    public FieldElement2 multiply(FieldElement2 b) {
        // The buffer needs eight longs because Sect193Field.multiply writes z[7]. reduce then
        // reads words 0 to 6 and writes four words into z.
        long[] tt = new long[8];
        Sect193Field.multiply(value, ((Sect193FieldElement) b).value, tt);
        long[] z = new long[4];
        Sect193Field.reduce(tt, z);
        return new Sect193FieldElement(z);
    }

    @Override
    public FieldElement2 square() {
        return squareRepeated(1);
    }

    @Override
    public FieldElement2 squareRepeated(int k) {
        // Sect193Field.squareN squares at least once even when n is 0, so this guard is what makes
        // k = 0 return the element unchanged.
        if (k < 1) {
            return this;
        }
        long[] z = new long[4];
        Sect193Field.squareN(value, k, z);
        return new Sect193FieldElement(z);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Sect193FieldElement && java.util.Arrays.equals(value, ((Sect193FieldElement) o).value);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares all four longs.
        return 1930015 ^ ArrayUtils.hashLongs(value, 4);
    }
}
