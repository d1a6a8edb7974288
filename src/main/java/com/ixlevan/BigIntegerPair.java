package com.ixlevan;

import java.math.BigInteger;

/**
 * An element u + v * tau of the ring Z[tau] used by the Koblitz-curve tables.
 */
public final class BigIntegerPair {
    public final BigInteger u;
    public final BigInteger v;

    public BigIntegerPair(BigInteger u, BigInteger v) {
        this.u = u;
        this.v = v;
    }
}
