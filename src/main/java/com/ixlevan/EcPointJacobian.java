/*
 * Elliptic-curve point whose y field holds a slope-like coordinate rather than the affine y, with
 * one extra coordinate Z in zs[0]. getYCoord recovers affine y as (y + x) * x, divided by Z unless
 * Z is one, and negate adds Z to y. Points with x zero are special: the code builds them as (0,
 * sqrt(b)), keeps their real y in the y field, and doubles them to infinity. add, twice and
 * twicePlus return new points. Each first checks for infinity, the x-zero point and zero
 * intermediate values, then falls back to another operation or to affine formulas.
 */
package com.ixlevan;

public final class EcPointJacobian extends ECPoint2.BinaryPoint {

    public EcPointJacobian(ECCurve curve, FieldElement2 x, FieldElement2 y) {
        super(curve, x, y);
    }

    @Override
    public final boolean getCompressionYTilde() {
        // The x-zero point reports a cleared compression bit.
        if (this.x.isZero()) {
            return false;
        }

        // Bit zero of a sum of field elements is the XOR of their bit zeros, so this is the low
        // bit of y + x.
        return this.y.testBitZero() != this.x.testBitZero();
    }

    /**
     * Returns an affine copy of this point that is not bound to a curve.
     */
    @Override
    public final ECPoint2 detach() {
        checkNormalized();
        FieldElement2 X = this.x;
        checkNormalized();
        return new EcPointJacobian(null, X, getYCoord());
    }

    @Override
    public final ECPoint2 twicePlus(ECPoint2 b) {
        // Computes 2 * this + b.
        if (isInfinity()) return b;
        if (b.isInfinity()) return twice();

        ECCurve curve = this.curve;

        FieldElement2 X1 = this.x;
        if (X1.isZero()) {
            return b;
        }
        FieldElement2 X2 = b.x;
        FieldElement2 Z2 = b.getZCoord();
        // The combined formula needs b affine (Z2 one) and not the x-zero point; otherwise it
        // doubles and adds in two steps.
        if (X2.isZero() || !Z2.isOne()) {
            return twice().add(b);
        }

        FieldElement2 Y1 = this.y;
        FieldElement2 Z1 = this.zs[0];
        FieldElement2 Y2 = b.y;

        FieldElement2 X1Squared = X1.square();
        FieldElement2 Y1Squared = Y1.square();
        FieldElement2 Z1Squared = Z1.square();

        FieldElement2 Y1Z1 = Y1.multiply(Z1);

        FieldElement2 T = curve.a
                .multiply(Z1Squared)
                .add(Y1Squared)
                .add(Y1Z1);
        FieldElement2 Y2PlusOne = Y2.addOne();
        FieldElement2 L = curve.a
                .add(Y2PlusOne)
                .multiply(Z1Squared)
                .add(Y1Squared)
                .multiplyPlusProduct(T, X1Squared, Z1Squared);
        FieldElement2 X3 = X2.multiply(Z1Squared);
        FieldElement2 Z3 = X3.add(T).square();

        // A zero Z3 means 2 * this lands on b or its negative: if L is also zero the sum is 2b,
        // else infinity.
        if (Z3.isZero()) {
            if (L.isZero()) {
                return b.twice();
            }
            return curve.getInfinity();
        }

        // A zero x in the result stands for the x-zero point, built with y = sqrt(b).
        if (L.isZero()) {
            return new EcPointJacobian(curve, L, curve.b.sqrt());
        }

        FieldElement2 X3U = L.square().multiply(X3);
        FieldElement2 W = L.multiply(Z3).multiply(Z1Squared);
        FieldElement2 Y3U = L.add(Z3).square().multiplyPlusProduct(T, Y2PlusOne, W);

        return new EcPointJacobian(curve, X3U, Y3U, new FieldElement2[]{W});
    }

    @Override
    public final ECPoint2 negate() {
        if (isInfinity()) {
            return this;
        }

        FieldElement2 x1 = this.x;
        if (x1.isZero()) {
            return this;
        }

        FieldElement2 y1 = this.y;
        FieldElement2 z1 = this.zs[0];

        FieldElement2 x3 = x1;
        // Adding Z to the stored y gives the negated point while x and Z stay the same.
        FieldElement2 y3 = y1.add(z1);
        FieldElement2 z3 = z1;

        return new EcPointJacobian(curve, x3, y3, new FieldElement2[]{z3});
    }

    @Override
    public final FieldElement2 getYCoord() {
        FieldElement2 x = this.x, y = this.y;
        if (isInfinity() || x.isZero()) {
            return y;
        }

        FieldElement2 Y = y.add(x).multiply(x);
        FieldElement2 Z = this.zs[0];

        return Z.isOne() ? Y : Y.divide(Z);
    }

    @Override
    public final ECPoint2 twice() {
        if (isInfinity()) {
            return this;
        }

        ECCurve curve = this.curve;

        FieldElement2 X1 = this.x;
        if (X1.isZero()) {
            return curve.getInfinity();
        }

        FieldElement2 Y1 = this.y;
        FieldElement2 Z1 = this.zs[0];

        // When Z1 is one the Z multiplications are skipped and the inputs reused.
        boolean Z1IsOne = Z1.isOne();

        FieldElement2 Z1Squared, U1, S1;

        Z1Squared = Z1;
        U1 = X1;
        S1 = Y1;

        FieldElement2 a4 = curve.a;
        if (!Z1IsOne) {
            Z1Squared = Z1.square();
            a4 = a4.multiply(Z1Squared);
        }

        FieldElement2 Z1Mul = Z1IsOne ? S1 : S1.multiply(Z1);
        FieldElement2 Y1Squared = BinaryPointFormulas.squareAdd(S1, Z1Mul, a4);
        // A zero value here gives an x-zero result, returned as (0, sqrt(b)).
        if (Y1Squared.isZero()) {
            return new EcPointJacobian(curve, Y1Squared, curve.b.sqrt());
        }

        FieldElement2 M = Y1Squared.square();
        FieldElement2 Z3 = Z1IsOne ? Y1Squared : Y1Squared.multiply(Z1Squared);
        FieldElement2 T = Z1IsOne ? U1 : U1.multiply(Z1);
        FieldElement2 U3 = T.squareAddMultiply(Y1Squared, Z1Mul).add(M).add(Z3);

        return new EcPointJacobian(curve, M, U3, new FieldElement2[]{Z3});
    }

    @Override
    public final ECPoint2 add(ECPoint2 b) {
        if (isInfinity()) return b;
        if (b.isInfinity()) return this;

        ECCurve curve = this.curve;

        FieldElement2 X1 = this.x;
        FieldElement2 X2 = b.x;

        if (X1.isZero()) {
            if (X2.isZero()) {
                return curve.getInfinity();
            }
            // Swapping the operands makes the x-zero point the second argument, which the affine
            // branch below handles.
            return b.add(this);
        }

        FieldElement2 L1 = this.y;
        FieldElement2 Z1 = this.zs[0];
        FieldElement2 L2 = b.y;
        FieldElement2 Z2 = b.getZCoord();

        boolean Z1IsOne = Z1.isOne();
        FieldElement2 U2, S2;
        if (Z1IsOne) {
            U2 = X2;
            S2 = L2;
        } else {
            U2 = X2.multiply(Z1);
            S2 = L2.multiply(Z1);
        }

        boolean Z2IsOne = Z2.isOne();
        FieldElement2 S1;
        if (Z2IsOne) {
            S1 = L1;
        } else {
            X1 = X1.multiply(Z2);
            S1 = L1.multiply(Z2);
        }

        FieldElement2 R = S1.add(S2);
        FieldElement2 U = X1.add(U2);

        // Zero U means equal x after scaling to a common Z. Then equal scaled y is treated as the
        // same point and doubled, and otherwise the sum is infinity.
        if (U.isZero()) {
            if (R.isZero()) {
                return twice();
            }

            return curve.getInfinity();
        }

        FieldElement2 X3, Y3, Z3;

        // b is the x-zero point, whose y field is its affine y. This point is normalized so the
        // affine slope lambda = (y1 + y2) / x1 can be used, and the result gets Z = 1.
        if (X2.isZero()) {
            ECPoint2 normalized = this.normalize();
            FieldElement2 nx = normalized.x;
            FieldElement2 ny = normalized.getYCoord();

            FieldElement2 lambda = ny.add(L2).divide(nx);
            FieldElement2 x = BinaryPointFormulas.squareAdd(lambda, lambda, nx).add(curve.a);
            if (x.isZero()) {
                return new EcPointJacobian(curve, x, curve.b.sqrt());
            }

            FieldElement2 y = lambda.multiply(nx.add(x)).add(x).add(ny).divide(x).add(x);

            X3 = x;
            Y3 = y;
            Z3 = curve.fromBigInteger(CurveConstants.ONE);
        } else {
            FieldElement2 T = U.square();
            FieldElement2 AU1 = R.multiply(X1);
            FieldElement2 AU2 = R.multiply(U2);

            X3 = AU1.multiply(AU2);
            if (X3.isZero()) {
                return new EcPointJacobian(curve, X3, curve.b.sqrt());
            }

            Z3 = R.multiply(T);
            if (!Z2IsOne) {
                Z3 = Z3.multiply(Z2);
            }
            Y3 = AU2.add(T).squareAddMultiply(Z3, L1.add(Z1));
            if (!Z1IsOne) {
                Z3 = Z3.multiply(Z1);
            }
        }
        return new EcPointJacobian(curve, X3, Y3, new FieldElement2[]{Z3});
    }

    public EcPointJacobian(ECCurve curve, FieldElement2 x, FieldElement2 y, FieldElement2[] zs) {
        super(curve, x, y, zs);
    }
}
