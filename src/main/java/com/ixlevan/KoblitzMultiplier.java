package com.ixlevan;

import java.math.BigInteger;

/**
 * Multiplication on a Koblitz curve (a binary curve with a = 0 or 1 and b = 1) by the tau-adic
 * windowed NAF, through BouncyCastle's WTauNafMultiplier on the same curve. The curve holds its
 * points in lambda coordinates (y / x + x).
 */
public final class KoblitzMultiplier extends PointMultiplier {
    @Override
    public final ECPoint2 pow(ECPoint2 point, BigInteger k) {
        ECCurve.AbstractF2m curve = (ECCurve.AbstractF2m) point.curve;
        if (point.isInfinity()) {
            return point;
        }
        org.bouncycastle.math.ec.ECCurve bc = new org.bouncycastle.math.ec.ECCurve.F2m(curve.m, curve.k1, curve.k2, curve.k3,
                curve.a.toBigInteger(), curve.b.toBigInteger(), curve.groupOrder, curve.cofactor);
        ECPoint2 p = point.normalize();
        org.bouncycastle.math.ec.ECPoint r = new org.bouncycastle.math.ec.WTauNafMultiplier()
                .multiply(bc.createPoint(p.x.toBigInteger(), p.getYCoord().toBigInteger()), k).normalize();
        if (r.isInfinity()) {
            return curve.getInfinity();
        }
        FieldElement2 x = curve.fromBigInteger(r.getAffineXCoord().toBigInteger());
        FieldElement2 y = curve.fromBigInteger(r.getAffineYCoord().toBigInteger());
        return curve.createPoint(x, x.isZero() ? y : y.divide(x).add(x));
    }
}
