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

    /** A curve over a prime field of q elements with its own field arithmetic. */
    public abstract static class AbstractFp extends ECCurve {
        public final BigInteger q;

        protected AbstractFp(BigInteger q) {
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
     * The value the callback computes for the point under the name, from what the point kept
     * under it before (null at first); kept on the point for the next call.
     */
    public PointHolder precompute(ECPoint2 point, String name, PointMapper callback) {
        synchronized (point) {
            if (point.preCompTable == null) {
                point.preCompTable = new java.util.Hashtable<>();
            }
            PointHolder existing = point.preCompTable.get(name);
            PointHolder result = callback.map(existing);
            if (result != existing) {
                point.preCompTable.put(name, result);
            }
            return result;
        }
    }

    /** A constant-time table of the points: x then y, (field size + 7) / 8 bytes apiece. */
    public FieldFactory createPrecomputedTable(ECPoint2[] points, int count) {
        int len = (getFieldSize() + 7) / 8;
        byte[] table = new byte[count * 2 * len];
        for (int i = 0; i < count; ++i) {
            org.bouncycastle.util.BigIntegers.asUnsignedByteArray(points[i].x.toBigInteger(), table, 2 * i * len, len);
            org.bouncycastle.util.BigIntegers.asUnsignedByteArray(points[i].y.toBigInteger(), table, (2 * i + 1) * len, len);
        }
        return new ConstantTimeTable(this, count, len, table);
    }

    /**
     * A curve y^2 + xy = x^3 + ax^2 + b over GF(2^m), the field polynomial x^m + x^k3 + x^k2 +
     * x^k1 + 1 (k2 = k3 = 0 for a trinomial).
     */
    public abstract static class AbstractF2m extends ECCurve {
        public final int m;
        public final int k1;
        public final int k2;
        public final int k3;

        protected AbstractF2m(int m, int k1, int k2, int k3) {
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
                FieldElement2 x = fromBigInteger(new BigInteger(1, java.util.Arrays.copyOfRange(encoded, 1, 1 + len)));
                FieldElement2 y = fromBigInteger(new BigInteger(1, java.util.Arrays.copyOfRange(encoded, 1 + len, 1 + 2 * len)));
                // In lambda coordinates (5, 6) the point holds y / x + x.
                p = createPoint(x, (coordSystem == 5 || coordSystem == 6) && !x.isZero() ? y.divide(x).add(x) : y);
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

    /**
     * A curve y^2 = x^3 + ax + b over the prime field of q elements given by its constants, on
     * BouncyCastle's generic field arithmetic; points in Jacobian coordinates (Sect257Point).
     */
    public static class PrimeCurve extends ECCurve {
        public final BigInteger q;
        final org.bouncycastle.math.ec.ECCurve field;
        final Sect257Point infinity = new Sect257Point(this, null, null);

        public PrimeCurve(BigInteger q, BigInteger a, BigInteger b, BigInteger order, BigInteger cofactor) {
            this.q = q;
            this.field = new org.bouncycastle.math.ec.ECCurve.Fp(q, a, b, order, cofactor);
            this.coordSystem = 2;
            this.a = fromBigInteger(a);
            this.b = fromBigInteger(b);
            this.groupOrder = order;
            this.cofactor = cofactor;
        }

        @Override
        public FieldElement2 fromBigInteger(BigInteger x) {
            return new Element(field.fromBigInteger(x));
        }

        @Override
        public ECPoint2 getInfinity() {
            return infinity;
        }

        @Override
        public ECPoint2 createPoint(FieldElement2 x, FieldElement2 y) {
            return new Sect257Point(this, x, y);
        }

        @Override
        public ECPoint2 createPointWithPrecomp(FieldElement2 x, FieldElement2 y, FieldElement2[] zs) {
            return new Sect257Point(this, x, y, zs);
        }

        @Override
        public int getFieldSize() {
            return q.bitLength();
        }

        /** An element of the prime field: BouncyCastle's element, operation by operation. */
        static final class Element extends FieldElement2.PrimeFieldElement {
            final org.bouncycastle.math.ec.ECFieldElement e;

            Element(org.bouncycastle.math.ec.ECFieldElement e) {
                this.e = e;
            }

            @Override public BigInteger toBigInteger() { return e.toBigInteger(); }
            @Override public int getFieldSize() { return e.getFieldSize(); }
            @Override public FieldElement2 add(FieldElement2 b) { return new Element(e.add(((Element) b).e)); }
            @Override public FieldElement2 addOne() { return new Element(e.addOne()); }
            @Override public FieldElement2 subtract(FieldElement2 b) { return new Element(e.subtract(((Element) b).e)); }
            @Override public FieldElement2 multiply(FieldElement2 b) { return new Element(e.multiply(((Element) b).e)); }
            @Override public FieldElement2 divide(FieldElement2 b) { return new Element(e.divide(((Element) b).e)); }
            @Override public FieldElement2 negate() { return new Element(e.negate()); }
            @Override public FieldElement2 square() { return new Element(e.square()); }
            @Override public FieldElement2 invert() { return new Element(e.invert()); }
            @Override public FieldElement2 sqrt() { org.bouncycastle.math.ec.ECFieldElement r = e.sqrt(); return r == null ? null : new Element(r); }
        }
    }

    /**
     * A curve y^2 + xy = x^3 + ax^2 + b over GF(2^m) given by its constants, on BouncyCastle's
     * generic field arithmetic; points in lambda coordinates (EcPointJacobian).
     */
    public static class F2mCurve extends AbstractF2m {
        final org.bouncycastle.math.ec.ECCurve field;
        final EcPointJacobian infinity = new EcPointJacobian(this, null, null);

        public F2mCurve(int m, int k, BigInteger a, BigInteger b, BigInteger order, BigInteger cofactor) {
            this(m, k, 0, 0, a, b, order, cofactor);
        }

        public F2mCurve(int m, int k1, int k2, int k3, BigInteger a, BigInteger b, BigInteger order, BigInteger cofactor) {
            super(m, k1, k2, k3);
            this.field = new org.bouncycastle.math.ec.ECCurve.F2m(m, k1, k2, k3, a, b, order, cofactor);
            this.coordSystem = 6;
            this.a = fromBigInteger(a);
            this.b = fromBigInteger(b);
            this.groupOrder = order;
            this.cofactor = cofactor;
        }

        @Override
        public ECCurve copy() {
            return new F2mCurve(m, k1, k2, k3, a.toBigInteger(), b.toBigInteger(), groupOrder, cofactor);
        }

        @Override
        public boolean supportsCoordinateSystem(int coord) {
            return coord == 6;
        }

        /** Each point as x then y, (m + 7) / 8 bytes apiece, in a constant-time table. */
        @Override
        public FieldFactory createPrecomputedTable(ECPoint2[] points, int count) {
            int len = (m + 7) / 8;
            byte[] table = new byte[count * 2 * len];
            for (int i = 0; i < count; ++i) {
                org.bouncycastle.util.BigIntegers.asUnsignedByteArray(points[i].x.toBigInteger(), table, 2 * i * len, len);
                org.bouncycastle.util.BigIntegers.asUnsignedByteArray(points[i].y.toBigInteger(), table, (2 * i + 1) * len, len);
            }
            return new ConstantTimeTable(this, count, len, table);
        }

        @Override
        public FieldElement2 fromBigInteger(BigInteger x) {
            return new Element(field.fromBigInteger(x));
        }

        @Override
        public ECPoint2 getInfinity() {
            return infinity;
        }

        @Override
        public ECPoint2 createPoint(FieldElement2 x, FieldElement2 y) {
            return new EcPointJacobian(this, x, y);
        }

        @Override
        public ECPoint2 createPointWithPrecomp(FieldElement2 x, FieldElement2 y, FieldElement2[] zs) {
            return new EcPointJacobian(this, x, y, zs);
        }

        @Override
        public int getFieldSize() {
            return m;
        }

        /** An element of GF(2^m): BouncyCastle's element, operation by operation. */
        static final class Element extends FieldElement2.BinaryFieldElement {
            final org.bouncycastle.math.ec.ECFieldElement e;

            Element(org.bouncycastle.math.ec.ECFieldElement e) {
                this.e = e;
            }

            @Override public BigInteger toBigInteger() { return e.toBigInteger(); }
            @Override public int getFieldSize() { return e.getFieldSize(); }
            @Override public FieldElement2 add(FieldElement2 b) { return new Element(e.add(((Element) b).e)); }
            @Override public FieldElement2 addOne() { return new Element(e.addOne()); }
            @Override public FieldElement2 subtract(FieldElement2 b) { return new Element(e.subtract(((Element) b).e)); }
            @Override public FieldElement2 multiply(FieldElement2 b) { return new Element(e.multiply(((Element) b).e)); }
            @Override public FieldElement2 divide(FieldElement2 b) { return new Element(e.divide(((Element) b).e)); }
            @Override public FieldElement2 negate() { return this; }
            @Override public FieldElement2 square() { return new Element(e.square()); }
            @Override public FieldElement2 invert() { return new Element(e.invert()); }
            @Override public FieldElement2 sqrt() { return new Element(e.sqrt()); }
            @Override public int trace() { return ((org.bouncycastle.math.ec.ECFieldElement.AbstractF2m) e).trace(); }
            @Override public FieldElement2 halfTrace() { return new Element(((org.bouncycastle.math.ec.ECFieldElement.AbstractF2m) e).halfTrace()); }
        }
    }
}
