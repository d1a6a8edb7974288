/*
 * Domain parameters with a name; the superclass constructor checks curve, order and generator
 * before the name is set.
 */
package com.ixlevan;

import java.math.BigInteger;

public final class NamedKeyParameters extends DomainParameters2 {

    public NamedKeyParameters(String name, ECCurve curve, ECPoint2 g, BigInteger n, BigInteger h, byte[] seed) {
        super(curve, g, n, h, seed);
        this.name = name;
    }

    public final String name;

}
