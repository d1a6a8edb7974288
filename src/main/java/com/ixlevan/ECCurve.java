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
