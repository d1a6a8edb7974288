package com.ixlevan;

import java.math.BigInteger;

/**
 * Parameters of an endomorphism of a curve: the field scalar that maps x, and the parameters that
 * split a scalar in two halves.
 */
public final class EndomorphismParams {
    public final BigInteger scaleFactor;
    public final DualPointParams splitParams;

    public EndomorphismParams(BigInteger scaleFactor, DualPointParams splitParams) {
        this.scaleFactor = scaleFactor;
        this.splitParams = splitParams;
    }

    public BigInteger getScaleFactor() {
        return scaleFactor;
    }
}
