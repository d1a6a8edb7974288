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

        public abstract FieldFactory createPrecomputedTable(ECPoint2[] points, int offset);

        /** A random nonzero element of the field, drawn below q by rejection. */
        public FieldElement2 createRandomPoint(java.security.SecureRandom random) {
            BigInteger x;
            do {
                x = new BigInteger(q.bitLength(), random);
            } while (x.signum() == 0 || x.compareTo(q) >= 0);
            return fromBigInteger(x);
        }
    }

    public abstract ECPoint2 getInfinity();

    /**
     * A curve y^2 + xy = x^3 + ax^2 + b over GF(2^m), the field polynomial x^m + x^k3 + x^k2 +
     * x^k1 + 1 (k2 = k3 = 0 for a trinomial).
     */
    public abstract static class AbstractECCurve extends ECCurve {
        public final int m;
        public final int k1;
        public final int k2;
        public final int k3;

        protected AbstractECCurve(int m, int k1, int k2, int k3) {
            this.m = m;
            this.k1 = k1;
            this.k2 = k2;
            this.k3 = k3;
        }

        public abstract ECCurve copy();

        public abstract boolean supportsCoordinateSystem(int coord);

        public abstract FieldFactory createPrecomputedTable(ECPoint2[] points, int offset);

        /**
         * The point with affine x whose y / x has the given low bit: y / x = z + 1 where z solves
         * z^2 + z = x + a + b / x^2 (by the half-trace, m odd); in lambda coordinates (5, 6) the
         * point holds y / x + x.
         */
        @Override
        protected ECPoint2 decompressPoint(boolean yOdd, BigInteger X) {
            FieldElement2 x = fromBigInteger(X);
            FieldElement2 y;
            if (x.isZero()) {
                y = b.sqrt();
            } else {
                FieldElement2 beta = x.square().invert().multiply(b).add(a).add(x);
                FieldElement2 z = beta.isZero() ? beta : ((FieldElement2.BinaryFieldElement) beta).halfTrace();
                if (!z.square().add(z).toBigInteger().equals(beta.toBigInteger())) {
                    throw new IllegalArgumentException();
                }
                if (z.testBitZero() != yOdd) {
                    z = z.addOne();
                }
                y = coordSystem == 5 || coordSystem == 6 ? z.add(x) : z.multiply(x);
            }
            return createPoint(x, y);
        }
    }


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

    /** A point with the given coordinates, Z coordinates included. */
    public abstract ECPoint2 createPointWithPrecomp(FieldElement2 x, FieldElement2 y, FieldElement2[] zs);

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
