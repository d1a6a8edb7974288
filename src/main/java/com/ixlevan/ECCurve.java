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

        public abstract int fieldSize();
    }

    public abstract ECPoint2 getInfinity();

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
