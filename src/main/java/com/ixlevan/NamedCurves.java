package com.ixlevan;

import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;

/**
 * The object identifiers of the ANSI X9.62 named curves (prime192v1 to prime256v1, c2pnb163v1 to
 * c2tnb431r1), as BouncyCastle's X9ObjectIdentifiers holds them; CurveRegistry2 registers the
 * curves' parameters under them, in the same order and with the same field sizes.
 */
public final class NamedCurves {
    public static final CurveIdentifier primeCurveV1 = new CurveIdentifier(X9ObjectIdentifiers.prime192v1.getId());
    public static final CurveIdentifier primeCurveV2 = new CurveIdentifier(X9ObjectIdentifiers.prime192v2.getId());
    public static final CurveIdentifier primeCurveV3 = new CurveIdentifier(X9ObjectIdentifiers.prime192v3.getId());
    public static final CurveIdentifier primeCurveV4 = new CurveIdentifier(X9ObjectIdentifiers.prime239v1.getId());
    public static final CurveIdentifier primeCurveV5 = new CurveIdentifier(X9ObjectIdentifiers.prime239v2.getId());
    public static final CurveIdentifier primeCurveV6 = new CurveIdentifier(X9ObjectIdentifiers.prime239v3.getId());
    public static final CurveIdentifier primeCurveV7 = new CurveIdentifier(X9ObjectIdentifiers.prime256v1.getId());
    public static final CurveIdentifier binary163V1 = new CurveIdentifier(X9ObjectIdentifiers.c2pnb163v1.getId());
    public static final CurveIdentifier binary163V2 = new CurveIdentifier(X9ObjectIdentifiers.c2pnb163v2.getId());
    public static final CurveIdentifier binary163V3 = new CurveIdentifier(X9ObjectIdentifiers.c2pnb163v3.getId());
    public static final CurveIdentifier binary176 = new CurveIdentifier(X9ObjectIdentifiers.c2pnb176w1.getId());
    public static final CurveIdentifier binary191V1 = new CurveIdentifier(X9ObjectIdentifiers.c2tnb191v1.getId());
    public static final CurveIdentifier binary191V2 = new CurveIdentifier(X9ObjectIdentifiers.c2tnb191v2.getId());
    public static final CurveIdentifier binary191V3 = new CurveIdentifier(X9ObjectIdentifiers.c2tnb191v3.getId());
    public static final CurveIdentifier binary208 = new CurveIdentifier(X9ObjectIdentifiers.c2pnb208w1.getId());
    public static final CurveIdentifier binary239V1 = new CurveIdentifier(X9ObjectIdentifiers.c2tnb239v1.getId());
    public static final CurveIdentifier binary239V2 = new CurveIdentifier(X9ObjectIdentifiers.c2tnb239v2.getId());
    public static final CurveIdentifier binary239V3 = new CurveIdentifier(X9ObjectIdentifiers.c2tnb239v3.getId());
    public static final CurveIdentifier binary272 = new CurveIdentifier(X9ObjectIdentifiers.c2pnb272w1.getId());
    public static final CurveIdentifier binary304 = new CurveIdentifier(X9ObjectIdentifiers.c2pnb304w1.getId());
    public static final CurveIdentifier binary359 = new CurveIdentifier(X9ObjectIdentifiers.c2tnb359v1.getId());
    public static final CurveIdentifier binary368 = new CurveIdentifier(X9ObjectIdentifiers.c2pnb368w1.getId());
    public static final CurveIdentifier binary431 = new CurveIdentifier(X9ObjectIdentifiers.c2tnb431r1.getId());
}
