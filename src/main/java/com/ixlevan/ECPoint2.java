package com.ixlevan;

import java.math.BigInteger;

/**
 * A point on an elliptic curve, in affine or projective coordinates; zs holds the Z coordinates.
 */
public abstract class ECPoint2 {
    public static final FieldElement2[] NO_ZS = new FieldElement2[0];

    public final ECCurve curve;
    public final FieldElement2 x;
    public final FieldElement2 y;
    public final FieldElement2[] zs;
    /** What precompute keeps for this point, by name. */
    public java.util.Hashtable<String, PointHolder> preCompTable;

    protected ECPoint2(ECCurve curve, FieldElement2 x, FieldElement2 y, FieldElement2[] zs) {
        this.curve = curve;
        this.x = x;
        this.y = y;
        this.zs = zs;
    }

    public boolean isInfinity() {
        return x == null || y == null || (zs.length > 0 && zs[0].isZero());
    }

    public boolean isNormalized() {
        return zs.length == 0 || zs[0].isOne();
    }

    public void checkNormalized() {
        if (!isNormalized()) {
            throw new IllegalStateException();
        }
    }

    public FieldElement2 getYCoord() {
        return y;
    }

    public FieldElement2 getZCoord() {
        return zs.length > 0 ? zs[0] : null;
    }

    /** The same point with Z = 1; Jacobian coordinates divide by Z^2 and Z^3, others by Z. */
    public ECPoint2 normalize() {
        if (isInfinity() || isNormalized()) {
            return this;
        }
        FieldElement2 zInv = zs[0].invert();
        int coord = curve.coordSystem;
        if (coord == 2 || coord == 3 || coord == 4) {
            FieldElement2 zInv2 = zInv.square();
            return curve.createPoint(x.multiply(zInv2), y.multiply(zInv2.multiply(zInv)));
        }
        return curve.createPoint(x.multiply(zInv), y.multiply(zInv));
    }

    /** Whether the point lies on its curve. */
    public boolean isValid() {
        return isInfinity() || normalize().satisfiesCurveEquation();
    }

    /** The curve equation, on affine coordinates. */
    public abstract boolean satisfiesCurveEquation();

    public boolean isSamePoint(ECPoint2 other) {
        if (other == null) {
            return false;
        }
        if (isInfinity() || other.isInfinity()) {
            return isInfinity() && other.isInfinity();
        }
        ECPoint2 p = normalize();
        ECPoint2 q = other.normalize();
        return p.x.toBigInteger().equals(q.x.toBigInteger()) && p.getYCoord().toBigInteger().equals(q.getYCoord().toBigInteger());
    }

    /** The same point, affine and bound to no curve. */
    public abstract ECPoint2 detach();

    public abstract ECPoint2 add(ECPoint2 b);

    public abstract ECPoint2 twice();

    public abstract ECPoint2 negate();

    /** 2 * this + b. */
    public ECPoint2 twicePlus(ECPoint2 b) {
        return twice().add(b);
    }

    /** The point with x multiplied by scale (an endomorphism's map on the coordinates as held). */
    public ECPoint2 scaleX(FieldElement2 scale) {
        return isInfinity() ? this : curve.createPointWithPrecomp(x.multiply(scale), y, zs);
    }

    /** 2^e * this. */
    public ECPoint2 timesPow2(int e) {
        ECPoint2 p = this;
        while (--e >= 0) {
            p = p.twice();
        }
        return p;
    }

    /** 3 * this. */
    public ECPoint2 threeTimes() {
        return twicePlus(this);
    }

    /** A point over a prime field. */
    public abstract static class PrimePoint extends ECPoint2 {
        protected PrimePoint(ECCurve curve, FieldElement2 x, FieldElement2 y) {
            this(curve, x, y, curve == null || curve.coordSystem == 0 ? NO_ZS : new FieldElement2[] {curve.fromBigInteger(BigInteger.ONE)});
        }

        protected PrimePoint(ECCurve curve, FieldElement2 x, FieldElement2 y, FieldElement2[] zs) {
            super(curve, x, y, zs);
        }

        /** y^2 = x^3 + ax + b. */
        @Override
        public boolean satisfiesCurveEquation() {
            FieldElement2 rhs = x.square().add(curve.a).multiply(x).add(curve.b);
            return y.square().toBigInteger().equals(rhs.toBigInteger());
        }
    }
    /**
     * A point over a binary field; in lambda coordinates (curve coordinate system 5 or 6) y holds
     * y / x + x and getYCoord gives y back.
     */
    public abstract static class BinaryPoint extends ECPoint2 {
        protected BinaryPoint(ECCurve curve, FieldElement2 x, FieldElement2 y) {
            this(curve, x, y, curve == null || curve.coordSystem == 0 ? NO_ZS : new FieldElement2[] {curve.fromBigInteger(BigInteger.ONE)});
        }

        protected BinaryPoint(ECCurve curve, FieldElement2 x, FieldElement2 y, FieldElement2[] zs) {
            super(curve, x, y, zs);
        }

        /** The bit that compressed encodings keep beside x. */
        public abstract boolean getCompressionYTilde();

        /** y^2 + xy = x^3 + ax^2 + b. */
        @Override
        public boolean satisfiesCurveEquation() {
            FieldElement2 y = getYCoord();
            FieldElement2 lhs = y.add(x).multiply(y);
            FieldElement2 rhs = x.add(curve.a).multiply(x.square()).add(curve.b);
            return lhs.toBigInteger().equals(rhs.toBigInteger());
        }
    }
}
