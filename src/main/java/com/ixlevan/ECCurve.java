package com.ixlevan;

import java.math.BigInteger;

/**
 * An elliptic curve: its field, coefficients a and b, group order and cofactor.
 */
public abstract class ECCurve {
    public FieldElement2 a;
    public FieldElement2 b;
    public BigInteger groupOrder;
    public BigInteger cofactor;
    public int coordSystem = 0;

    public abstract FieldElement2 fromBigInteger(BigInteger x);

    public abstract ECPoint2 getInfinity();
}
