package com.ixlevan;

import java.math.BigInteger;

/**
 * Computes k * point on the point's curve.
 */
public abstract class PointMultiplier {
    public abstract ECPoint2 pow(ECPoint2 point, BigInteger k);
}
