/*
 * Wraps the dotted object identifier string of each X9.62 named curve, taken from BouncyCastle, in
 * a CurveIdentifier constant built once when the class loads, so curves can be named and compared
 * by identifier.
 */
package com.ixlevan;

import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;

/**
 * The object identifiers of the ANSI X9.62 named curves (prime192v1 to prime256v1, c2pnb163v1 to
 * c2tnb431r1), as BouncyCastle's X9ObjectIdentifiers holds them; X9CurveRegistry registers the
 * curves' parameters under them, in the same order and with the same field sizes.
 */
public final class NamedCurves {
    /**
     * The primeNNNvK curves lie over prime fields of NNN bits; v1 to v3 are distinct curves of the
     * same size.
     */
    public static final CurveIdentifier prime192v1 = new CurveIdentifier(X9ObjectIdentifiers.prime192v1.getId());
    public static final CurveIdentifier prime192v2 = new CurveIdentifier(X9ObjectIdentifiers.prime192v2.getId());
    public static final CurveIdentifier prime192v3 = new CurveIdentifier(X9ObjectIdentifiers.prime192v3.getId());
    public static final CurveIdentifier prime239v1 = new CurveIdentifier(X9ObjectIdentifiers.prime239v1.getId());
    public static final CurveIdentifier prime239v2 = new CurveIdentifier(X9ObjectIdentifiers.prime239v2.getId());
    public static final CurveIdentifier prime239v3 = new CurveIdentifier(X9ObjectIdentifiers.prime239v3.getId());
    /**
     * prime256v1 is the widely used 256-bit curve also known as secp256r1 and NIST P-256.
     */
    public static final CurveIdentifier prime256v1 = new CurveIdentifier(X9ObjectIdentifiers.prime256v1.getId());
    public static final CurveIdentifier c2pnb163v1 = new CurveIdentifier(X9ObjectIdentifiers.c2pnb163v1.getId());
    public static final CurveIdentifier c2pnb163v2 = new CurveIdentifier(X9ObjectIdentifiers.c2pnb163v2.getId());
    public static final CurveIdentifier c2pnb163v3 = new CurveIdentifier(X9ObjectIdentifiers.c2pnb163v3.getId());
    public static final CurveIdentifier c2pnb176w1 = new CurveIdentifier(X9ObjectIdentifiers.c2pnb176w1.getId());
    /**
     * c2tnb191v1 to v3 share the 191-bit size but are separate curves with their own identifiers.
     */
    public static final CurveIdentifier c2tnb191v1 = new CurveIdentifier(X9ObjectIdentifiers.c2tnb191v1.getId());
    public static final CurveIdentifier c2tnb191v2 = new CurveIdentifier(X9ObjectIdentifiers.c2tnb191v2.getId());
    public static final CurveIdentifier c2tnb191v3 = new CurveIdentifier(X9ObjectIdentifiers.c2tnb191v3.getId());
    public static final CurveIdentifier c2pnb208w1 = new CurveIdentifier(X9ObjectIdentifiers.c2pnb208w1.getId());
    public static final CurveIdentifier c2tnb239v1 = new CurveIdentifier(X9ObjectIdentifiers.c2tnb239v1.getId());
    public static final CurveIdentifier c2tnb239v2 = new CurveIdentifier(X9ObjectIdentifiers.c2tnb239v2.getId());
    public static final CurveIdentifier c2tnb239v3 = new CurveIdentifier(X9ObjectIdentifiers.c2tnb239v3.getId());
    public static final CurveIdentifier c2pnb272w1 = new CurveIdentifier(X9ObjectIdentifiers.c2pnb272w1.getId());
    public static final CurveIdentifier c2pnb304w1 = new CurveIdentifier(X9ObjectIdentifiers.c2pnb304w1.getId());
    public static final CurveIdentifier c2tnb359v1 = new CurveIdentifier(X9ObjectIdentifiers.c2tnb359v1.getId());
    public static final CurveIdentifier c2pnb368w1 = new CurveIdentifier(X9ObjectIdentifiers.c2pnb368w1.getId());
    /**
     * c2tnb431r1 has the largest field in the list, at 431 bits.
     */
    public static final CurveIdentifier c2tnb431r1 = new CurveIdentifier(X9ObjectIdentifiers.c2tnb431r1.getId());
}
