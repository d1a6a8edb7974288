package com.ixlevan;

import java.math.BigInteger;

/**
 * Splits a scalar into two components using the curve's split parameters.
 */
public final class ScalarSplitter
        implements BigIntegerBlinder {
    public final EndomorphismParams params;

    public final ScalePointMap baseField;

    /**
     * Base Constructor.
     *
     * @param curve  the curve the params belong to.
     * @param params decomposition parameters for the curve.
     */
    public ScalarSplitter(ECCurve.AbstractFp curve, EndomorphismParams params) {
        this.params = params;
        this.baseField = new ScalePointMap(curve.fromBigInteger(params.getScaleFactor()));
    }

    @Override
    public final void reset() {
    }

    /**
     * Returns {k - (c1*firstX + c2*secondX), -(c1*firstY + c2*secondY)}. There is no state, so
     * reset does nothing.
     */
    @Override
    public final BigInteger[] blind(BigInteger k) {
        DualPointParams curveParams = this.params.splitParams;

        int s = curveParams.securityLevel;
        BigInteger firstX = curveParams.order;
        BigInteger firstY = curveParams.generator;

        // c1 = k * |basis1| / 2^s, rounded, with the sign of basis1
        boolean firstXNeg = firstX.signum() < 0;
        BigInteger c1 = k.multiply(firstX.abs());
        boolean c1Round = c1.testBit(s - 1);
        c1 = c1.shiftRight(s);
        if (c1Round) {
            c1 = c1.add(CurveConstants.ONE);
        }
        if (firstXNeg) {
            c1 = c1.negate();
        }

        // c2 = k * |generator| / 2^s, rounded, with the sign of generator
        boolean firstYNeg = firstY.signum() < 0;
        BigInteger c2 = k.multiply(firstY.abs());
        boolean c2Round = c2.testBit(s - 1);
        c2 = c2.shiftRight(s);
        if (c2Round) {
            c2 = c2.add(CurveConstants.ONE);
        }
        if (firstYNeg) {
            c2 = c2.negate();
        }

        BigInteger p = c1.multiply(curveParams.firstX).add(c2.multiply(curveParams.secondX));
        BigInteger q = c1.multiply(curveParams.firstY).add(c2.multiply(curveParams.secondY));

        return new BigInteger[]{k.subtract(p), q.negate()};
    }

    @Override
    public final ScalePointMap getParameters() {
        return baseField;
    }
}
