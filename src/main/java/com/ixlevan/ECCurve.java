package com.ixlevan;

import java.math.BigInteger;

/**
 * An elliptic curve: its field, coefficients a and b, group order and cofactor.
 */
public abstract class ECCurve {
    public FieldElement2 a;
    public FieldElement2 b;
    public BigInteger groupOrder;
    public BigInteger cofactor;
    public int coordSystem = 0;

    public abstract FieldElement2 fromBigInteger(BigInteger x);

    /** A curve over a prime field of q elements with its own 256-bit arithmetic. */
    public abstract static class Base extends ECCurve {
        public final BigInteger q;

        protected Base(BigInteger q) {
            this.q = q;
        }

        public abstract ECCurve copy();

        public abstract boolean supportsCoordinateSystem(int coord);

        public abstract ECPoint2 createPointWithPrecomp(FieldElement2 x, FieldElement2 y, FieldElement2[] zs);

        public abstract FieldFactory createPrecomputedTable(ECPoint2[] points, int offset);

        public abstract FieldElement2 createRandomPoint(java.security.SecureRandom random);
    }

    public abstract ECPoint2 getInfinity();

    public abstract int getFieldSize();

    /** The point of an encoding: 04 (or 06, 07) with x and y, or 02 / 03 with x and y's low bit. */
    public ECPoint2 decodePoint(byte[] encoded) {
        int len = (getFieldSize() + 7) / 8;
        ECPoint2 p;
        switch (encoded[0]) {
            case 0x02:
            case 0x03:
                if (encoded.length != len + 1) {
                    throw new IllegalArgumentException();
                }
                p = decompressPoint(encoded[0] == 0x03, new BigInteger(1, java.util.Arrays.copyOfRange(encoded, 1, 1 + len)));
                break;
            case 0x04:
            case 0x06:
            case 0x07:
                if (encoded.length != 2 * len + 1) {
                    throw new IllegalArgumentException();
                }
                p = createPoint(fromBigInteger(new BigInteger(1, java.util.Arrays.copyOfRange(encoded, 1, 1 + len))),
                        fromBigInteger(new BigInteger(1, java.util.Arrays.copyOfRange(encoded, 1 + len, 1 + 2 * len))));
                break;
            default:
                throw new IllegalArgumentException();
        }
        if (!p.isValid()) {
            throw new IllegalArgumentException();
        }
        return p;
    }

    /** The point with affine x whose y has the given low bit, on y^2 = x^3 + ax + b. */
    protected ECPoint2 decompressPoint(boolean yOdd, BigInteger X) {
        FieldElement2 x = fromBigInteger(X);
        FieldElement2 y = x.square().add(a).multiply(x).add(b).sqrt();
        if (y == null) {
            throw new IllegalArgumentException();
        }
        if (y.testBitZero() != yOdd) {
            y = y.negate();
        }
        return createPoint(x, y);
    }

    /** A point with the given affine coordinates. */
    public abstract ECPoint2 createPoint(FieldElement2 x, FieldElement2 y);

    public boolean isSameCurve(ECCurve other) {
        return this == other || (other != null && getClass() == other.getClass()
                && a.toBigInteger().equals(other.a.toBigInteger()) && b.toBigInteger().equals(other.b.toBigInteger()));
    }

    /** The point p as a point of this curve. */
    public ECPoint2 importPoint(ECPoint2 p) {
        if (this == p.curve) {
            return p;
        }
        if (p.isInfinity()) {
            return getInfinity();
        }
        p = p.normalize();
        return createPoint(fromBigInteger(p.x.toBigInteger()), fromBigInteger(p.y.toBigInteger()));
    }
}
