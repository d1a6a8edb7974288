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

    @Override
    public String toString() {
        return toBigInteger().toString(16);
    }

    /** An element of a prime field. */
    public abstract static class PrimeFieldElement extends FieldElement2 {
    }

    /** An element of a binary field. */
    public abstract static class BinaryFieldElement extends FieldElement2 {
    }
}
