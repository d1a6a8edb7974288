package com.ixlevan;

import java.math.BigInteger;

/**
 * An element of the field an elliptic curve is defined over.
 */
public abstract class FieldElement2 {
    public abstract BigInteger toBigInteger();

    public abstract int getFieldSize();

    public abstract FieldElement2 add(FieldElement2 b);

    public abstract FieldElement2 addOne();

    public abstract FieldElement2 subtract(FieldElement2 b);

    public abstract FieldElement2 multiply(FieldElement2 b);

    public abstract FieldElement2 divide(FieldElement2 b);

    public abstract FieldElement2 negate();

    public abstract FieldElement2 square();

    public abstract FieldElement2 invert();

    public abstract FieldElement2 sqrt();

    public int bitLength() {
        return toBigInteger().bitLength();
    }

    public boolean isOne() {
        return bitLength() == 1;
    }

    public boolean isZero() {
        return toBigInteger().signum() == 0;
    }

    public boolean testBitZero() {
        return toBigInteger().testBit(0);
    }

    /** this * b + x * y. */
    public FieldElement2 multiplyPlusProduct(FieldElement2 b, FieldElement2 x, FieldElement2 y) {
        return multiply(b).add(x.multiply(y));
    }

    /** this * b - x * y. */
    public FieldElement2 multiplyAddMultiplyAlt(FieldElement2 b, FieldElement2 x, FieldElement2 y) {
        return multiply(b).subtract(x.multiply(y));
    }

    /** this^2 + x * y. */
    public FieldElement2 squareAddMultiply(FieldElement2 x, FieldElement2 y) {
        return square().add(x.multiply(y));
    }

    /** this^(2^k). */
    public FieldElement2 squareRepeated(int k) {
        FieldElement2 r = this;
        for (int i = 0; i < k; ++i) {
            r = r.square();
        }
        return r;
    }

    public boolean isNormalized() {
        return true;
    }

    @Override
    public String toString() {
        return toBigInteger().toString(16);
    }

    /** An element of a prime field. */
    public abstract static class PrimeFieldElement extends FieldElement2 {
    }

    /** An element of a binary field. */
    public abstract static class BinaryFieldElement extends FieldElement2 {
        /** In a binary field subtraction is addition. */
        @Override
        public FieldElement2 subtract(FieldElement2 b) {
            return add(b);
        }

        @Override
        public FieldElement2 divide(FieldElement2 b) {
            return multiply(b.invert());
        }

        /** Every element is its own negation. */
        @Override
        public FieldElement2 negate() {
            return this;
        }

        /** x^(2^m - 2): r = x^(2^k - 1) grows to k = m - 1, then one more squaring. */
        @Override
        public FieldElement2 invert() {
            if (isZero()) {
                throw new IllegalStateException();
            }
            FieldElement2 r = this;
            for (int k = 1; k < getFieldSize() - 1; k++) {
                r = r.square().multiply(this);
            }
            return r.square();
        }

        /** x^(2^(m - 1)). */
        @Override
        public FieldElement2 sqrt() {
            return squareRepeated(getFieldSize() - 1);
        }

        /** The value of the field's words (least significant first, one per 64 bits of the field). */
        protected final BigInteger wordsToBigInteger(long[] words) {
            int n = (getFieldSize() + 63) >>> 6;
            byte[] bs = new byte[8 * n];
            for (int i = 0; i < n; i++) {
                IntPacker.writeLongBE(8 * (n - 1 - i), words[i], bs);
            }
            return new BigInteger(1, bs);
        }

        /** Whether the field's words hold the value v (0 or 1). */
        protected final boolean wordsEqual(long[] words, long v) {
            int n = (getFieldSize() + 63) >>> 6;
            for (int i = 1; i < n; i++) {
                if (words[i] != 0) {
                    return false;
                }
            }
            return words[0] == v;
        }

        /** The sum of this^(2^i) over the field's m bits: 0 or 1. */
        public int trace() {
            int m = getFieldSize();
            FieldElement2 t = this;
            for (int i = 1; i < m; ++i) {
                t = t.square().add(this);
            }
            return t.isZero() ? 0 : 1;
        }

        /** The sum of this^(4^i) for i below (m + 1) / 2; m odd. */
        public FieldElement2 halfTrace() {
            int m = getFieldSize();
            FieldElement2 ht = this;
            for (int i = 1; i < m; i += 2) {
                ht = ht.square().square().add(this);
            }
            return ht;
        }
    }
}
