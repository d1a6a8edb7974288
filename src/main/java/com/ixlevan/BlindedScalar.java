/*
 * Key parameters wrapping the scalar returned by the domain parameters' validateScalar, with true
 * passed to the base.
 */
package com.ixlevan;

import java.math.BigInteger;

public final class BlindedScalar extends KeyParameters
{
    public final BigInteger scalar;

    public BlindedScalar(BigInteger value, DomainParameters2 parameters) {
    	super(true, parameters);
    	scalar = parameters.validateScalar(value);
    }
}
