package com.ixlevan;

/**
 * A point of Secp521r1Curve, Secp160r2Curve or ECCurve.PrimeCurve (y^2 = x^3 + ax + b over a prime
 * field) in Jacobian coordinates: (X, Y, Z) stands for (X / Z^2, Y / Z^3), Z in zs[0]. The formulas use only the field element's
 * operations and the curve's a.
 */
public final class Sect257Point extends ECPoint2.PrimePoint {
    public Sect257Point(ECCurve curve, FieldElement2 x, FieldElement2 y) {
        super(curve, x, y);
    }

    public Sect257Point(ECCurve curve, FieldElement2 x, FieldElement2 y, FieldElement2[] zs) {
        super(curve, x, y, zs);
    }

    @Override
    public ECPoint2 detach() {
        checkNormalized();
        return new Sect257Point(null, x, y);
    }

    @Override
    public ECPoint2 negate() {
        return isInfinity() ? this : new Sect257Point(curve, x, y.negate(), zs);
    }

    /** M = 3X^2 + aZ^4, S = 4XY^2; X' = M^2 - 2S, Y' = M(S - X') - 8Y^4, Z' = 2YZ. */
    @Override
    public ECPoint2 twice() {
        if (isInfinity()) {
            return this;
        }
        if (y.isZero()) {
            return curve.getInfinity();
        }
        FieldElement2 z = zs[0];
        FieldElement2 xSq = x.square();
        FieldElement2 m = xSq.add(xSq).add(xSq);
        FieldElement2 z4 = z.isOne() ? z : z.square().square();
        m = m.add(curve.a.multiply(z4));
        FieldElement2 ySq = y.square();
        FieldElement2 s = x.multiply(ySq);
        s = s.add(s);
        s = s.add(s);
        FieldElement2 x3 = m.square().subtract(s.add(s));
        FieldElement2 y4 = ySq.square();
        FieldElement2 y4x8 = y4.add(y4);
        y4x8 = y4x8.add(y4x8);
        y4x8 = y4x8.add(y4x8);
        FieldElement2 y3 = m.multiply(s.subtract(x3)).subtract(y4x8);
        FieldElement2 yz = z.isOne() ? y : y.multiply(z);
        return new Sect257Point(curve, x3, y3, new FieldElement2[] {yz.add(yz)});
    }

    /**
     * U1 = X1 Z2^2, U2 = X2 Z1^2, S1 = Y1 Z2^3, S2 = Y2 Z1^3, H = U2 - U1, R = S2 - S1;
     * X3 = R^2 - H^3 - 2 U1 H^2, Y3 = R (U1 H^2 - X3) - S1 H^3, Z3 = H Z1 Z2.
     */
    @Override
    public ECPoint2 add(ECPoint2 b) {
        if (isInfinity()) {
            return b;
        }
        if (b.isInfinity()) {
            return this;
        }
        if (this == b) {
            return twice();
        }
        FieldElement2 z1 = zs[0];
        FieldElement2 z2 = b.getZCoord();
        boolean z1IsOne = z1.isOne();
        boolean z2IsOne = z2 == null || z2.isOne();
        FieldElement2 u1 = x;
        FieldElement2 s1 = y;
        if (!z2IsOne) {
            FieldElement2 z2Sq = z2.square();
            u1 = x.multiply(z2Sq);
            s1 = y.multiply(z2Sq.multiply(z2));
        }
        FieldElement2 u2 = b.x;
        FieldElement2 s2 = b.y;
        if (!z1IsOne) {
            FieldElement2 z1Sq = z1.square();
            u2 = b.x.multiply(z1Sq);
            s2 = b.y.multiply(z1Sq.multiply(z1));
        }
        FieldElement2 h = u2.subtract(u1);
        FieldElement2 r = s2.subtract(s1);
        if (h.isZero()) {
            return r.isZero() ? twice() : curve.getInfinity();
        }
        FieldElement2 hSq = h.square();
        FieldElement2 g = hSq.multiply(h);
        FieldElement2 v = hSq.multiply(u1);
        FieldElement2 x3 = r.square().subtract(g).subtract(v.add(v));
        FieldElement2 y3 = r.multiply(v.subtract(x3)).subtract(s1.multiply(g));
        FieldElement2 z3 = h;
        if (!z1IsOne) {
            z3 = z3.multiply(z1);
        }
        if (!z2IsOne) {
            z3 = z3.multiply(z2);
        }
        return new Sect257Point(curve, x3, y3, new FieldElement2[] {z3});
    }
}
