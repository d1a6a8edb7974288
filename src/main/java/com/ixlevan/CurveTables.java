/*
 * Registers two named prime-field curves when the class loads. Each block maps the parsed name to
 * its identifier in byName, maps the identifier back to the raw name in nameOf, and maps the
 * identifier to a LazyValue in generators. That LazyValue's computeValue builds the domain
 * parameters from hexadecimal constants only when it is called.
 */
package com.ixlevan;

import java.math.BigInteger;
import java.util.Hashtable;

public final class CurveTables {
    public static final Hashtable byName = new Hashtable();
    public static final Hashtable generators = new Hashtable();
    public static final Hashtable nameOf = new Hashtable();

    /**
     * Signum 1 keeps the value non-negative even when the first hex byte has its top bit set; for
     * example, FF gives 255 rather than -1.
     */
    public static BigInteger parseUnsigned(String a) {
        return new BigInteger(1, ByteCodec.fromHex(a));
    }

    static {
        {
            CurveIdentifier curve = AlgorithmIds.secondaryOid;

            LazyValue ps = new LazyValue() {
                @Override
                public final DomainParameters2 computeValue() {
                    BigInteger q = parseUnsigned(app.nativebridge.StringTable.a(7858));
                    BigInteger a = parseUnsigned(app.nativebridge.StringTable.a(7859));
                    BigInteger b = parseUnsigned(app.nativebridge.StringTable.a(7860));
                    BigInteger n = parseUnsigned(app.nativebridge.StringTable.a(7861));
                    // The cofactor is fixed at 1. The generator is decoded from its hex point
                    // encoding and checked by CurvePointValidator before the parameters are
                    // returned, with no seed.
                    BigInteger h = BigInteger.valueOf(1);
                    ECCurve.PrimeCurve params = new ECCurve.PrimeCurve(q, a, b, n, h);
                    CurvePoint2 g = new CurvePoint2(params, ByteCodec.fromHex(app.nativebridge.StringTable.a(7862)));

                    CurvePointValidator.validate(g.getPoint());

                    return new DomainParameters2(params, g, n, h, null);
                }
            };

            String name = app.nativebridge.StringTable.a(4827);
            byName.put(HexFormatter.parse(name), curve);
            nameOf.put(curve, name);
            generators.put(curve, ps);
        }
        {
            // Same construction as the block above, for the second identifier with its own
            // constants and name.
            CurveIdentifier curve = AlgorithmIds.primaryOid;

            LazyValue ps = new LazyValue() {
                @Override
                public final DomainParameters2 computeValue() {
                    BigInteger q = parseUnsigned(app.nativebridge.StringTable.a(2360));
                    BigInteger a = parseUnsigned(app.nativebridge.StringTable.a(2361));
                    BigInteger b = parseUnsigned(app.nativebridge.StringTable.a(2362));
                    BigInteger n = parseUnsigned(app.nativebridge.StringTable.a(2363));
                    BigInteger h = BigInteger.valueOf(1);
                    ECCurve.PrimeCurve params = new ECCurve.PrimeCurve(q, a, b, n, h);
                    CurvePoint2 g = new CurvePoint2(params, ByteCodec.fromHex(app.nativebridge.StringTable.a(2364)));

                    CurvePointValidator.validate(g.getPoint());

                    return new DomainParameters2(params, g, n, h, null);
                }
            };

            String name = app.nativebridge.StringTable.a(4828);
            byName.put(HexFormatter.parse(name), curve);
            nameOf.put(curve, name);
            generators.put(curve, ps);
        }
    }
}
