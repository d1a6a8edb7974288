/*
 * Group arithmetic for binary-field curve points stored as x, a transformed y and a single Z in
 * zs[0]. getYCoord turns the stored y back into the affine one as (y + x) * x, divided by Z unless
 * Z is one. add, twice, twicePlus and negate handle infinity and the zero-x point first, then
 * apply field formulas; a result with zero x is built as (0, sqrt(b)).
 */
package com.ixlevan;

/**
 * Point on a binary-field curve, held with a single Z coordinate.
 */
public final class Sect193R1Point extends ECPoint2.BinaryPoint {
    /**
     * @param curve   base curve
     * @param x       x coordinate
     * @param y       y coordinate
     */
    public Sect193R1Point(ECCurve curve, FieldElement2 x, FieldElement2 y)
    {
        super(curve, x, y);
    }

    /**
     * Determine if this point is valid
     *
     * @return true if valid
     */
    @Override public final boolean getCompressionYTilde()
    {
        FieldElement2 x = this.x;
        // The zero-x point gives false; otherwise the result compares the low bits of stored y and
        // x, true when they differ.
        if (x.isZero())
        {
            return false;
        }

        return y.testBitZero() != x.testBitZero();
    }

    @Override public final ECPoint2 detach()
    {
        // checkNormalized must pass before x is read; the copy has a null curve and the affine y
        // from getYCoord in place of the stored one.
        checkNormalized();
        FieldElement2 x = this.x;
        checkNormalized();

        return new Sect193R1Point(null, x, getYCoord());
    }

    @Override public final ECPoint2 twicePlus(ECPoint2 b)
    {
        // Computes 2*this + b; an infinite operand reduces this to returning b or doubling this.
        if (isInfinity()) return b;
        if (b.isInfinity()) return twice();

        ECCurve curve = this.curve;
        FieldElement2 X1 = x;
        // A zero-x point doubles to infinity, so 2*this + b is just b.
        if (X1.isZero())
        {
            return b;
        }

        FieldElement2 X2 = b.x;
        FieldElement2 Z2 = b.getZCoord();
        // The fused formula below needs b with Z one and nonzero x; otherwise it falls back to
        // doubling, then adding.
        if (X2.isZero() || !Z2.isOne())
        {
            return twice().add(b);
        }

        FieldElement2 Y1 = this.y;
        FieldElement2 Z1 = zs[0];
        FieldElement2 Y2 = b.y;
        FieldElement2 X1Z1 = X1.square();
        FieldElement2 Y1Z1 = Y1.square();
        FieldElement2 Z1Z1 = Z1.square();
        FieldElement2 Y1Z1r = Y1.multiply(Z1);
        FieldElement2 X1Z1r = Z1Z1.add(Y1Z1).add(Y1Z1r);
        FieldElement2 Y2Z1r = Y2.multiply(Z1Z1).add(Y1Z1).multiplyPlusProduct(X1Z1r, X1Z1, Z1Z1);

        FieldElement2 X2Z1 = X2.multiply(Z1Z1);
        FieldElement2 X3 = X2Z1.add(X1Z1r).square();
        // Zero X3 means 2*this and b share an x: with Y2Z1r also zero they are equal, giving 2*b,
        // else they are negatives and sum to infinity.
        if (X3.isZero())
        {
            if (Y2Z1r.isZero())
            {
                return b.twice();
            }

            return curve.getInfinity();
        }

        if (Y2Z1r.isZero())
        {
            return new Sect193R1Point(curve, Y2Z1r, curve.b.sqrt());
        }

        FieldElement2 Y3 = Y2Z1r.square().multiply(X2Z1);
        FieldElement2 X3Z1 = Y2Z1r.multiply(X3).multiply(Z1Z1);
        FieldElement2 Y3r = Y2Z1r.add(X3).square().multiplyPlusProduct(X1Z1r, Y2.addOne(), X3Z1);

        return new Sect193R1Point(curve, Y3, Y3r, new FieldElement2[]{ X3Z1 });
    }

    @Override public final ECPoint2 negate()
    {
        // Negation adds Z to the stored y and keeps x and Z; infinity and the zero-x point are
        // their own negatives.
        if (isInfinity()) return this;
        FieldElement2 X1 = this.x;
        if (X1.isZero()) return this;

        FieldElement2 X2 = this.y;
        FieldElement2 Z2 = zs[0];
        return new Sect193R1Point(curve, X1, X2.add(Z2), new FieldElement2[]{ Z2 });
    }

    @Override public final FieldElement2 getYCoord() {
        FieldElement2 X = x;
        FieldElement2 Y = y;

        if (isInfinity() || X.isZero())
        {
            return Y;
        }

        FieldElement2 L = Y.add(X).multiply(X);

        FieldElement2 Z = zs[0];
        return !Z.isOne() ? L.divide(Z) : L;
    }

    @Override public final ECPoint2 twice()
    {
        if (isInfinity())
        {
            return this;
        }

        ECCurve curve = this.curve;

        FieldElement2 X1 = this.x;
        if (X1.isZero())
        {
            // A point with X == 0 is it's own additive inverse
            return curve.getInfinity();
        }

        FieldElement2 Y = y;
        FieldElement2 Z = zs[0];

        boolean Z1IsOne = Z.isOne();
        // Each multiply by Z or Z squared is skipped when Z is one.
        FieldElement2 X1Z1 = !Z1IsOne
                ? Y.multiply(Z)
                : Y;

        FieldElement2 Z1Z1 = !Z1IsOne
                ? Z.square()
                : Z;

        FieldElement2 TX = BinaryPointFormulas.squareAdd(Y, X1Z1, Z1Z1);
        // A zero TX means the double has x zero, returned as (0, sqrt(b)).
        if (TX.isZero())
        {
            return new Sect193R1Point(curve, TX, curve.b.sqrt());
        }

        FieldElement2 TY = TX.square();

        FieldElement2 TZ = Z1IsOne ? TX : TX.multiply(Z1Z1);

        FieldElement2 T = (!Z1IsOne ? X1.multiply(Z) : X1).squareAddMultiply(TX, X1Z1).add(TY).add(TZ);

        return new Sect193R1Point(curve, TY, T, new FieldElement2[]{ TZ });
    }

    @Override public final ECPoint2 add(ECPoint2 b)
    {
        if (isInfinity()) return b;
        if (b.isInfinity()) return this;

        ECCurve curve = this.curve;
        FieldElement2 X1 = x;
        FieldElement2 X2 = b.x;

        // With this at zero x: two zero-x points are the same self-inverse point and sum to
        // infinity; otherwise the operands swap so the code below runs with a nonzero first x.
        if (X1.isZero())
        {
            if (X2.isZero())
            {
                return curve.getInfinity();
            }

            return b.add(this);
        }

        FieldElement2 Y1 = y;
        FieldElement2 Z1 = zs[0];
        FieldElement2 Y2 = b.y;
        FieldElement2 Z2 = b.getZCoord();

        boolean Z1IsOne = Z1.isOne();
        FieldElement2 Y1Tmp, X1Tmp, Y2Tmp, X2Tmp;
        // Multiplying each point's coordinates by the other's Z puts both over a common
        // denominator, so equal x shows up as B being zero; the multiply is skipped when that Z is
        // one.
        if (!Z1IsOne)
        {
            X2Tmp = X2.multiply(Z1);
            Y2Tmp = Y2.multiply(Z1);
        }
        else
        {
            X2Tmp = X2;
            Y2Tmp = Y2;
        }

        boolean Z2IsOne = Z2.isOne();
        if (!Z2IsOne)
        {
            X1Tmp = X1.multiply(Z2);
            Y1Tmp = Y1.multiply(Z2);
        }
        else
        {
            X1Tmp = X1;
            Y1Tmp = Y1;
        }

        FieldElement2 A = Y1Tmp.add(Y2Tmp);
        FieldElement2 B = X1Tmp.add(X2Tmp);

        // Same x: equal scaled y means the same point, so double; otherwise they are negatives and
        // sum to infinity.
        if (B.isZero())
        {
            if (A.isZero()) return twice();
            return curve.getInfinity();
        }

        FieldElement2 X3, Y3, Z3;

        // When b has zero x, this is normalized and the sum is worked out in affine form through
        // slopes, giving a Z3 of one.
        if (X2.isZero())
        {
            ECPoint2 ec = normalize();
            X1 = ec.x;
            FieldElement2 lambda1 = ec.getYCoord();
            FieldElement2 lambda2 = lambda1.add(Y2).divide(X1);
            X3 = lambda2.square().add(lambda2).add(X1).addOne();
            if (X3.isZero())
            {
                return new Sect193R1Point(curve, X3, curve.b.sqrt());
            }
            Y3 = lambda2.multiply(X1.add(X3)).add(X3).add(lambda1).divide(X3).add(X3);
            Z3 = curve.fromBigInteger(CurveConstants.ONE);
        }
        else
        {
            FieldElement2 P = B.square();

            FieldElement2 Q = A.multiply(X1Tmp);
            FieldElement2 R = A.multiply(X2Tmp);
            X3 = Q.multiply(R);

            if (X3.isZero())
            {
                return new Sect193R1Point(curve, X3, curve.b.sqrt());
            }

            FieldElement2 S = A.multiply(P);
            if (!Z2IsOne)
            {
                S = S.multiply(Z2);
            }

            Y3 = R.add(P).squareAddMultiply(S, Y1.add(Z1));

            Z3 = Z1IsOne ? S : S.multiply(Z1);
        }

        return new Sect193R1Point(curve, X3, Y3, new FieldElement2[]{Z3});
    }

    public Sect193R1Point(ECCurve curve, FieldElement2 x, FieldElement2 y, FieldElement2[] zs)
    {
        super(curve, x, y, zs);
    }
}
