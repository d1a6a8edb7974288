package com.ixlevan;

import java.math.BigInteger;

/**
 * A default DSA/DH domain parameter set: prime p, subgroup order q, generator g and the seed and
 * counter it was generated from.
 */
public final class DhParameterSet {
    public final BigInteger p;
    public final BigInteger q;
    public final BigInteger g;
    public final ByteArrayKey validation;

    public DhParameterSet(BigInteger p, BigInteger q, BigInteger g, ByteArrayKey validation) {
        this.p = p;
        this.q = q;
        this.g = g;
        this.validation = validation;
    }
}
