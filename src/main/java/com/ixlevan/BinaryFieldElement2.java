package com.ixlevan;

import java.math.BigInteger;

import org.bouncycastle.math.ec.custom.sec.SecT233Field;

/**
 * An element of GF(2^233) (field polynomial x^233 + x^74 + 1) on 4 64-bit words, least
 * significant first; the arithmetic is BouncyCastle's SecT233Field.
 */
public final class BinaryFieldElement2 extends FieldElement2.BinaryFieldElement {
    public final long[] words;

    public BinaryFieldElement2(BigInteger x) {
        if (x == null || x.signum() < 0 || x.bitLength() > 233) {
            throw new IllegalArgumentException();
        }
        this.words = SecT233Field.fromBigInteger(x);
    }

    public BinaryFieldElement2(long[] words) {
        this.words = words;
    }

    @Override
    public BigInteger toBigInteger() {
        byte[] bs = new byte[32];
        for (int i = 0; i < 4; i++) {
            IntPacker.writeLongBE(24 - 8 * i, words[i], bs);
        }
        return new BigInteger(1, bs);
    }

    @Override
    public int getFieldSize() {
        return 233;
    }

    @Override
    public boolean isZero() {
        for (int i = 0; i < 4; i++) {
            if (words[i] != 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isOne() {
        for (int i = 1; i < 4; i++) {
            if (words[i] != 0) {
                return false;
            }
        }
        return words[0] == 1;
    }

    @Override
    public boolean testBitZero() {
        return (words[0] & 1L) != 0;
    }

    @Override
    public FieldElement2 add(FieldElement2 b) {
        long[] z = new long[4];
        SecT233Field.add(words, ((BinaryFieldElement2) b).words, z);
        return new BinaryFieldElement2(z);
    }

    @Override
    public FieldElement2 addOne() {
        long[] z = new long[4];
        SecT233Field.addOne(words, z);
        return new BinaryFieldElement2(z);
    }

    @Override
    public FieldElement2 subtract(FieldElement2 b) {
        return add(b);
    }

    @Override
    public FieldElement2 multiply(FieldElement2 b) {
        long[] z = new long[4];
        SecT233Field.multiply(words, ((BinaryFieldElement2) b).words, z);
        return new BinaryFieldElement2(z);
    }

    @Override
    public FieldElement2 divide(FieldElement2 b) {
        return multiply(b.invert());
    }

    @Override
    public FieldElement2 negate() {
        return this;
    }

    @Override
    public FieldElement2 square() {
        long[] z = new long[4];
        SecT233Field.square(words, z);
        return new BinaryFieldElement2(z);
    }

    @Override
    public FieldElement2 squareRepeated(int k) {
        if (k < 1) {
            return this;
        }
        long[] z = new long[4];
        SecT233Field.squareN(words, k, z);
        return new BinaryFieldElement2(z);
    }

    @Override
    public FieldElement2 invert() {
        long[] z = new long[4];
        SecT233Field.invert(words, z);
        return new BinaryFieldElement2(z);
    }

    @Override
    public FieldElement2 sqrt() {
        long[] z = new long[4];
        SecT233Field.sqrt(words, z);
        return new BinaryFieldElement2(z);
    }

    @Override
    public int trace() {
        return SecT233Field.trace(words);
    }

    @Override
    public FieldElement2 halfTrace() {
        long[] z = new long[4];
        SecT233Field.halfTrace(words, z);
        return new BinaryFieldElement2(z);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BinaryFieldElement2 && java.util.Arrays.equals(words, ((BinaryFieldElement2) o).words);
    }

    @Override
    public int hashCode() {
        return 2330017 ^ ArrayUtils.hashLongs(words, 4);
    }
}
