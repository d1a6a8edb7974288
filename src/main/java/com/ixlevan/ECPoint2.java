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

    public abstract ECPoint2 copy();

    public abstract ECPoint2 add(ECPoint2 b);

    public abstract ECPoint2 twice();

    /** 2 * this + b. */
    public abstract ECPoint2 addOrDouble(ECPoint2 b);

    /** 3 * this. */
    public abstract ECPoint2 triple();

    /** -this. */
    public abstract ECPoint2 rescale();

    /** A point over a prime field. */
    public abstract static class EcPointAffine extends ECPoint2 {
        protected EcPointAffine(ECCurve curve, FieldElement2 x, FieldElement2 y) {
            this(curve, x, y, curve == null || curve.coordSystem == 0 ? NO_ZS : new FieldElement2[] {curve.fromBigInteger(BigInteger.ONE)});
        }

        protected EcPointAffine(ECCurve curve, FieldElement2 x, FieldElement2 y, FieldElement2[] zs) {
            super(curve, x, y, zs);
        }
    }
}
