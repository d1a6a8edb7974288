/*
 * Implements group arithmetic for points on a binary curve, where each point keeps x, a second
 * coordinate y and one z in zs[0]. The stored y is not the affine y; getYCoord recovers that as (y
 * + x)·x / z. A point with x zero is handled as the order-two point (0, √b): doubling it gives
 * infinity, negating it gives itself, and any result that lands there is built directly from
 * curve.b.sqrt(). add, twice and twicePlus return new points and fall back on one another for
 * special cases.
 */
package com.ixlevan;

public final class BinaryECPoint extends ECPoint2.BinaryPoint {

    public BinaryECPoint(ECCurve curve, FieldElement2 x, FieldElement2 y) {
        super(curve, x, y);
    }

    public BinaryECPoint(ECCurve curve, FieldElement2 x,
            FieldElement2 y, FieldElement2[] zs) {
        super(curve, x, y, zs);
    }

    /**
     * With x zero there is only one y to encode, so the bit is false. Otherwise it is the XOR of
     * the low bits of stored y and x, so 1 and 0 give true.
     */
    @Override
    public boolean getCompressionYTilde() {
        FieldElement2 x = this.x;
        FieldElement2 y = this.y;

        if (x.isZero()) {
            return false;
        }
        boolean ySign = y.testBitZero();
        boolean xSign = x.testBitZero();
        return ySign != xSign;
    }

    /**
     * The copy has a null curve, and its y is the affine value from getYCoord rather than the
     * stored coordinate.
     */
    @Override
    public ECPoint2 detach() {
        checkNormalized();
        FieldElement2 x = this.x;
        checkNormalized();
        FieldElement2 y = getYCoord();
        return new BinaryECPoint((ECCurve) null, x, y);
    }

    /**
     * Computes 2·this + o in one formula when o has z one and non-zero x, saving a separate
     * doubling and addition.
     */
    @Override
    public ECPoint2 twicePlus(ECPoint2 o) {
        if (isInfinity()) {
            return o;
        }
        if (o.isInfinity()) {
            return twice();
        }
        ECCurve curve = this.curve;
        FieldElement2 thisX = this.x;
        // Doubling a point with x zero gives infinity, so 2·this + o is just o.
        if (thisX.isZero()) {
            return o;
        }
        FieldElement2 otherX = o.x;
        FieldElement2 otherZ = o.getZCoord();
        // The combined formula only applies to a normalized, non-zero other point
        if (otherX.isZero() || !otherZ.isOne()) {
            return twice().add(o);
        }
        FieldElement2 thisY = this.y;
        FieldElement2 thisZ = this.zs[0];
        FieldElement2 otherY = o.y;
        FieldElement2 t1 = thisX.square();
        FieldElement2 t2 = thisY.square();
        FieldElement2 t3 = thisZ.square();
        FieldElement2 t4 = thisY.multiply(thisZ);
        // lambdaF is a·z² + y² + y·z, built from this point's coordinates only.
        FieldElement2 lambdaF = curve.a.multiply(t3).add(t2).add(t4);
        FieldElement2 v1 = otherY.addOne();
        FieldElement2 sum1 = curve.a.add(v1);
        FieldElement2 t5 = sum1.multiply(t3).add(t2).multiplyPlusProduct(lambdaF, t1, t3);
        FieldElement2 v2 = otherX.multiply(t3);
        FieldElement2 t6 = v2.add(lambdaF).square();

        // A zero t6 means the x terms cancel. If t5 is also zero the result is o.twice();
        // otherwise it is the point at infinity.
        if (t6.isZero()) {
            if (t5.isZero()) {
                return o.twice();
            }
            return curve.getInfinity();
        }
        // A zero t5 puts the result at x zero, whose only y is √b.
        if (t5.isZero()) {
            return new BinaryECPoint(curve, t5, curve.b.sqrt());
        }
        // The result has x = t5²·o.x·z² and z = t5·t6·z², and its y combines (t5 + t6)² with
        // lambdaF, o.y + 1 and the new z.
        FieldElement2 sq = t5.square();
        FieldElement2 newX = sq.multiply(v2);
        FieldElement2 newZ = t5.multiply(t6).multiply(t3);
        FieldElement2 sum2 = t5.add(t6);
        FieldElement2 mid = sum2.square();
        FieldElement2 newY = mid.multiplyPlusProduct(lambdaF, v1, newZ);
        return new BinaryECPoint(curve, newX, newY, new FieldElement2[]{newZ});
    }

    @Override
    public ECPoint2 negate() {
        if (isInfinity()) {
            return this;
        }
        FieldElement2 x = this.x;
        if (x.isZero()) {
            // A point with x zero is its own negative.
            return this;
        }
        FieldElement2 y = this.y;
        FieldElement2 z0 = this.zs[0];
        // The negative keeps x and z and adds z to the stored y, so stored (x, y, 1) becomes (x, y
        // + 1, 1).
        FieldElement2 py = y.add(z0);
        return new BinaryECPoint(curve, x, py, new FieldElement2[]{z0});
    }

    @Override
    public FieldElement2 getYCoord() {
        FieldElement2 x = this.x;
        FieldElement2 y = this.y;
        // For infinity and for x zero the stored y is returned unchanged, since points with x zero
        // are built with their affine y.
        if (isInfinity() || x.isZero()) {
            return y;
        }
        FieldElement2 numerator = y.add(x).multiply(x);
        FieldElement2 z = this.zs[0];
        // The division is skipped when z is one, saving a field inversion.
        if (z.isOne()) {
            return numerator;
        }
        return numerator.divide(z);
    }

    @Override
    public ECPoint2 twice() {
        if (isInfinity()) {
            return this;
        }
        ECCurve curve = this.curve;
        FieldElement2 thisX = this.x;
        if (thisX.isZero()) {
            // The point with x zero has order two, so its double is infinity.
            return curve.getInfinity();
        }
        FieldElement2 thisY = this.y;
        FieldElement2 thisZ = this.zs[0];
        boolean zIsOne = thisZ.isOne();
        // With z one, z² and every product with z equal their unscaled inputs, so those
        // multiplications are skipped.
        FieldElement2 z2 = zIsOne ? thisZ : thisZ.square();
        FieldElement2 rz = zIsOne ? thisY : thisY.multiply(thisZ);
        FieldElement2 scaledA = zIsOne ? curve.a : curve.a.multiply(z2);
        FieldElement2 lambda = BinaryPointFormulas.squareAdd(thisY, rz, scaledA);
        // A zero lambda puts the double at x zero, returned as (0, √b).
        if (lambda.isZero()) {
            return new BinaryECPoint(curve, lambda, curve.b.sqrt());
        }
        FieldElement2 lambdaSq = lambda.square();
        // The double has x = lambda² and z = lambda·z², and its y is the squareAddMultiply sum
        // plus lambda² plus the new z.
        FieldElement2 nz = zIsOne ? lambda : lambda.multiply(z2);
        FieldElement2 xTerm = zIsOne ? thisX : thisX.multiply(thisZ);
        FieldElement2 sum = xTerm.squareAddMultiply(lambda, rz);
        FieldElement2 ny = sum.add(lambdaSq).add(nz);
        return new BinaryECPoint(curve, lambdaSq, ny, new FieldElement2[]{nz});
    }

    @Override
    public ECPoint2 add(ECPoint2 o) {
        if (isInfinity()) {
            return o;
        }
        if (o.isInfinity()) {
            return this;
        }

        ECCurve curve = this.curve;
        FieldElement2 thisX = this.x;
        FieldElement2 otherX = o.x;
        // If both x are zero, both operands are the order-two point and the sum is infinity. With
        // only this x zero the operands are swapped, so (0, √b) + Q becomes Q + (0, √b) and the
        // code below always runs with this x non-zero.
        if (thisX.isZero()) {
            if (otherX.isZero()) {
                return curve.getInfinity();
            }
            return o.add(this);
        }

        FieldElement2 thisY = this.y;
        FieldElement2 thisZ = this.zs[0];
        FieldElement2 otherY = o.y;
        FieldElement2 otherZ = o.getZCoord();
        boolean thisZIsOne = thisZ.isOne();

        // The coordinates are cross-scaled by each other's z. The sums u = y1·z2 + y2·z1 and v =
        // x1·z2 + x2·z1 then vanish exactly when the coordinates match, and multiplications by a z
        // of one are skipped.
        FieldElement2 ca = otherX;
        FieldElement2 cb = otherY;

        if (!thisZIsOne) {
            ca = otherX.multiply(thisZ);
            cb = otherY.multiply(thisZ);
        }

        boolean otherZIsOne = otherZ.isOne();
        FieldElement2 ca2 = thisX;
        FieldElement2 cb2 = thisY;

        if (!otherZIsOne) {
            ca2 = thisX.multiply(otherZ);
            cb2 = thisY.multiply(otherZ);
        }

        FieldElement2 u = cb2.add(cb);
        FieldElement2 v = ca2.add(ca);

        // Equal scaled x with equal scaled y means the same point, which is handled by twice().
        // Equal x alone gives infinity.
        if (v.isZero()) {
            if (u.isZero()) {
                return twice();
            }
            return curve.getInfinity();
        }

        FieldElement2 newX;
        FieldElement2 newY;
        FieldElement2 newZ;

        if (otherX.isZero()) {
            // The other point has x == 0: work from the affine form of this point
            ECPoint2 doubledOther = normalize();
            FieldElement2 xOffset = doubledOther.x;
            FieldElement2 yFromDouble = doubledOther.getYCoord();
            // The slope is s = (affine y + o.y) / affine x, and the new x is s² + s + x + a; a
            // zero new x again means the result is (0, √b).
            FieldElement2 s = yFromDouble.add(otherY).divide(xOffset);
            newX = BinaryPointFormulas.squareAdd(s, s, xOffset).add(curve.a);
            if (newX.isZero()) {
                return new BinaryECPoint(curve, newX, curve.b.sqrt());
            }
            FieldElement2 sx = s.multiply(xOffset.add(newX));
            FieldElement2 yp = sx.add(newX).add(yFromDouble).divide(newX);
            newY = yp.add(newX);
            // The new y is derived in affine form, so z is set to one and the result is already
            // normalized.
            newZ = curve.fromBigInteger(CurveConstants.ONE);
        } else {
            FieldElement2 vSq = v.square();

            FieldElement2 su = u.multiply(ca2);
            FieldElement2 sv = u.multiply(ca);
            // The sum's x is (u·x1·z2)·(u·x2·z1), and a zero value means the result is (0, √b).
            newX = su.multiply(sv);

            if (!newX.isZero()) {
                FieldElement2 uv = sv.add(vSq);
                FieldElement2 vu = u.multiply(vSq);
                if (!otherZIsOne) {
                    vu = vu.multiply(otherZ);
                }
                FieldElement2 sum = thisY.add(thisZ);
                FieldElement2 mid = uv.squareAddMultiply(vu, sum);
                newY = mid;
                // The new z is u·v² scaled by both z values, with each factor skipped when that z
                // is one.
                newZ = thisZIsOne ? vu : vu.multiply(thisZ);
            } else {
                return new BinaryECPoint(curve, newX, curve.b.sqrt());
            }
        }
        return new BinaryECPoint(curve, newX, newY, new FieldElement2[]{newZ});
    }
}
