/*
 * Interface offering a reset, a BigInteger array per modulus, and a ScalePointMap getter.
 */
package com.ixlevan;

import java.math.BigInteger;

public interface BigIntegerBlinder {
    void reset();
    BigInteger[] blind(BigInteger modulus);
    ScalePointMap getParameters ();
}
