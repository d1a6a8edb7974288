package com.ixlevan;

import app.nativebridge.StringTable;

import java.math.BigInteger;
import java.util.Hashtable;

/**
 * Registry of named curves. Each entry links a name, an identifier and deferred parameters, and
 * the static block below fills all of them once.
 */
public final class X9CurveRegistry
{
    /**
     * The three tables stay in step only through register. Putting into one directly leaves the
     * other two without a matching entry.
     */
    public static final Hashtable oidByName = new Hashtable();
    public static final Hashtable paramsByOid = new Hashtable();
    public static final Hashtable nameByOid = new Hashtable();

    // Maps the name to its identifier and back, and the identifier to its lazily built parameters.
    public static void register(String name, CurveIdentifier curveIdentifier, LazyValue lazyValue) {
        // Hashtable.put throws NullPointerException on a null key or value, so a null name,
        // identifier or lazy value fails here. Registering an existing name or identifier again
        // replaces its earlier entry. A reused identifier under a new name leaves the old name
        // still mapping to that identifier.
        oidByName.put(name, curveIdentifier);
        nameByOid.put(curveIdentifier, name);
        paramsByOid.put(curveIdentifier, lazyValue);
    }

    /**
     * Signum 1 reads the decoded bytes as a positive magnitude, so a single 0xFF byte gives 255
     * rather than -1. An empty array gives zero.
     */
    public static BigInteger decodeUnsigned(String encoded) {
        return new BigInteger(1, ByteCodec.decode(encoded));
    }

    /**
     * The point is built before validation so the check runs on the curve the point actually
     * holds. If validation throws, no point is returned.
     */
    public static CurvePoint2 createPoint(ECCurve curve, String encodedPoint) {
        CurvePoint2 point = new CurvePoint2(curve, ByteCodec.decode(encodedPoint));
        CurvePointValidator.validate(point.getPoint());
        return point;
    }

    static {
        // Each LazyValue builds one curve's parameters only when computeValue runs. The order
        // comes first because the curve constructor takes it too. The curve, the validated base
        // point and the final byte field follow.
        LazyValue primeCurveV1Params = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue() {
                // All table lookups and decoding happen inside computeValue, so a malformed entry
                // surfaces only when these parameters are computed, not during registration.
                BigInteger order = X9CurveRegistry.decodeUnsigned(StringTable.decode(559));
                // Every prime-field entry uses cofactor 1. The same order and cofactor objects go
                // to both the curve and DomainParameters2, so the two always agree.
                BigInteger cofactor = BigInteger.valueOf(1L);
                ECCurve.PrimeCurve fpCurve = new ECCurve.PrimeCurve(X9CurveRegistry.decodeUnsigned(StringTable.decode(560)), X9CurveRegistry.decodeUnsigned(StringTable.decode(561)), X9CurveRegistry.decodeUnsigned(StringTable.decode(562)), order, cofactor);
                // The base point is decoded against this curve, so it must be encoded for this
                // field's size and coefficients.
                CurvePoint2 point = X9CurveRegistry.createPoint(fpCurve, StringTable.decode(563));
                return new DomainParameters2(fpCurve, point, order, cofactor, ByteCodec.decode(StringTable.decode(564)));
            }
        };
        LazyValue primeCurveV2Params = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue() {
                BigInteger order = X9CurveRegistry.decodeUnsigned(StringTable.decode(2946));
                BigInteger cofactor = BigInteger.valueOf(1L);
                ECCurve.PrimeCurve fpCurve = new ECCurve.PrimeCurve(X9CurveRegistry.decodeUnsigned(StringTable.decode(2947)), X9CurveRegistry.decodeUnsigned(StringTable.decode(2948)), X9CurveRegistry.decodeUnsigned(StringTable.decode(2949)), order, cofactor);
                CurvePoint2 point = X9CurveRegistry.createPoint(fpCurve, StringTable.decode(2950));
                return new DomainParameters2(fpCurve, point, order, cofactor, ByteCodec.decode(StringTable.decode(2951)));
            }
        };
        LazyValue primeCurveV3Params = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue() {
                BigInteger order = X9CurveRegistry.decodeUnsigned(StringTable.decode(15));
                BigInteger cofactor = BigInteger.valueOf(1L);
                ECCurve.PrimeCurve fpCurve = new ECCurve.PrimeCurve(X9CurveRegistry.decodeUnsigned(StringTable.decode(16)), X9CurveRegistry.decodeUnsigned(StringTable.decode(17)), X9CurveRegistry.decodeUnsigned(StringTable.decode(18)), order, cofactor);
                CurvePoint2 point = X9CurveRegistry.createPoint(fpCurve, StringTable.decode(19));
                return new DomainParameters2(fpCurve, point, order, cofactor, ByteCodec.decode(StringTable.decode(20)));
            }
        };
        LazyValue primeCurveV4Params = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue() {
                BigInteger order = X9CurveRegistry.decodeUnsigned(StringTable.decode(8016));
                BigInteger cofactor = BigInteger.valueOf(1L);
                // Here, and in V5 to V7, the first curve value is parsed with new
                // BigInteger(String). That call reads signed base-10 text, not ByteCodec bytes, so
                // the table entry must hold decimal digits.
                ECCurve.PrimeCurve fpCurve = new ECCurve.PrimeCurve(new BigInteger(StringTable.decode(8017)), X9CurveRegistry.decodeUnsigned(StringTable.decode(8018)), X9CurveRegistry.decodeUnsigned(StringTable.decode(8019)), order, cofactor);
                CurvePoint2 point = X9CurveRegistry.createPoint(fpCurve, StringTable.decode(8020));
                return new DomainParameters2(fpCurve, point, order, cofactor, ByteCodec.decode(StringTable.decode(8021)));
            }
        };
        LazyValue primeCurveV5Params = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue() {
                BigInteger order = X9CurveRegistry.decodeUnsigned(StringTable.decode(550));
                BigInteger cofactor = BigInteger.valueOf(1L);
                ECCurve.PrimeCurve fpCurve = new ECCurve.PrimeCurve(new BigInteger(StringTable.decode(551)), X9CurveRegistry.decodeUnsigned(StringTable.decode(552)), X9CurveRegistry.decodeUnsigned(StringTable.decode(553)), order, cofactor);
                CurvePoint2 point = X9CurveRegistry.createPoint(fpCurve, StringTable.decode(554));
                return new DomainParameters2(fpCurve, point, order, cofactor, ByteCodec.decode(StringTable.decode(555)));
            }
        };
        LazyValue primeCurveV6Params = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue() {
                BigInteger order = X9CurveRegistry.decodeUnsigned(StringTable.decode(2835));
                BigInteger cofactor = BigInteger.valueOf(1L);
                ECCurve.PrimeCurve fpCurve = new ECCurve.PrimeCurve(new BigInteger(StringTable.decode(2836)), X9CurveRegistry.decodeUnsigned(StringTable.decode(2837)), X9CurveRegistry.decodeUnsigned(StringTable.decode(2838)), order, cofactor);
                CurvePoint2 point = X9CurveRegistry.createPoint(fpCurve, StringTable.decode(2839));
                return new DomainParameters2(fpCurve, point, order, cofactor, ByteCodec.decode(StringTable.decode(2840)));
            }
        };
        LazyValue primeCurveV7Params = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue() {
                BigInteger order = X9CurveRegistry.decodeUnsigned(StringTable.decode(4120));
                BigInteger cofactor = BigInteger.valueOf(1L);
                ECCurve.PrimeCurve fpCurve = new ECCurve.PrimeCurve(new BigInteger(StringTable.decode(4121)), X9CurveRegistry.decodeUnsigned(StringTable.decode(4122)), X9CurveRegistry.decodeUnsigned(StringTable.decode(4123)), order, cofactor);
                CurvePoint2 point = X9CurveRegistry.createPoint(fpCurve, StringTable.decode(4124));
                return new DomainParameters2(fpCurve, point, order, cofactor, ByteCodec.decode(StringTable.decode(4125)));
            }
        };
        LazyValue binary163V1Params = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue() {
                BigInteger order = X9CurveRegistry.decodeUnsigned(StringTable.decode(4509));
                // The binary entries set their cofactor as a literal, while the order comes from
                // the table. Each literal must stay paired with the order decoded just above it.
                BigInteger cofactor = BigInteger.valueOf(2L);
                // The small integers are literals, not table entries, so they must change together
                // with the encoded coefficients and point that follow.
                ECCurve.F2mCurve f2mCurve = new ECCurve.F2mCurve(163, 1, 2, 8, X9CurveRegistry.decodeUnsigned(StringTable.decode(4510)), X9CurveRegistry.decodeUnsigned(StringTable.decode(4511)), order, cofactor);
                CurvePoint2 point = X9CurveRegistry.createPoint(f2mCurve, StringTable.decode(4512));
                return new DomainParameters2(f2mCurve, point, order, cofactor, ByteCodec.decode(StringTable.decode(4513)));
            }
        };
        LazyValue binary163V2Params = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue() {
                BigInteger order = X9CurveRegistry.decodeUnsigned(StringTable.decode(6428));
                BigInteger cofactor = BigInteger.valueOf(2L);
                ECCurve.F2mCurve f2mCurve = new ECCurve.F2mCurve(163, 1, 2, 8, X9CurveRegistry.decodeUnsigned(StringTable.decode(6429)), X9CurveRegistry.decodeUnsigned(StringTable.decode(6430)), order, cofactor);
                CurvePoint2 point = X9CurveRegistry.createPoint(f2mCurve, StringTable.decode(6431));
                // From here on, the last DomainParameters2 argument is null. The exception is
                // c2tnb191v1, which decodes bytes as the prime entries do.
                return new DomainParameters2(f2mCurve, point, order, cofactor, null);
            }
        };
        LazyValue binary163V3Params = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue() {
                BigInteger order = X9CurveRegistry.decodeUnsigned(StringTable.decode(1279));
                BigInteger cofactor = BigInteger.valueOf(2L);
                ECCurve.F2mCurve f2mCurve = new ECCurve.F2mCurve(163, 1, 2, 8, X9CurveRegistry.decodeUnsigned(StringTable.decode(1280)), X9CurveRegistry.decodeUnsigned(StringTable.decode(1281)), order, cofactor);
                CurvePoint2 point = X9CurveRegistry.createPoint(f2mCurve, StringTable.decode(1282));
                return new DomainParameters2(f2mCurve, point, order, cofactor, null);
            }
        };
        LazyValue binary176Params = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue() {
                BigInteger order = X9CurveRegistry.decodeUnsigned(StringTable.decode(4833));
                // The cofactor literal is passed unchanged to both the curve and DomainParameters2.
                BigInteger cofactor = BigInteger.valueOf(65390L);
                ECCurve.F2mCurve f2mCurve = new ECCurve.F2mCurve(176, 1, 2, 43, X9CurveRegistry.decodeUnsigned(StringTable.decode(4834)), X9CurveRegistry.decodeUnsigned(StringTable.decode(4835)), order, cofactor);
                CurvePoint2 point = X9CurveRegistry.createPoint(f2mCurve, StringTable.decode(4836));
                return new DomainParameters2(f2mCurve, point, order, cofactor, null);
            }
        };
        LazyValue binary191V1Params = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue() {
                BigInteger order = X9CurveRegistry.decodeUnsigned(StringTable.decode(4152));
                BigInteger cofactor = BigInteger.valueOf(2L);
                // This entry uses the shorter constructor, with one integer after the first
                // argument. The 239, 359 and 431 entries use the same form.
                ECCurve.F2mCurve f2mCurve = new ECCurve.F2mCurve(191, 9, X9CurveRegistry.decodeUnsigned(StringTable.decode(4153)), X9CurveRegistry.decodeUnsigned(StringTable.decode(4154)), order, cofactor);
                CurvePoint2 point = X9CurveRegistry.createPoint(f2mCurve, StringTable.decode(4155));
                return new DomainParameters2(f2mCurve, point, order, cofactor, ByteCodec.decode(StringTable.decode(4156)));
            }
        };
        LazyValue binary191V2Params = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue() {
                BigInteger order = X9CurveRegistry.decodeUnsigned(StringTable.decode(3375));
                BigInteger cofactor = BigInteger.valueOf(4L);
                ECCurve.F2mCurve f2mCurve = new ECCurve.F2mCurve(191, 9, X9CurveRegistry.decodeUnsigned(StringTable.decode(3376)), X9CurveRegistry.decodeUnsigned(StringTable.decode(3377)), order, cofactor);
                CurvePoint2 point = X9CurveRegistry.createPoint(f2mCurve, StringTable.decode(3378));
                return new DomainParameters2(f2mCurve, point, order, cofactor, null);
            }
        };
        LazyValue binary191V3Params = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue() {
                BigInteger order = X9CurveRegistry.decodeUnsigned(StringTable.decode(6282));
                BigInteger cofactor = BigInteger.valueOf(6L);
                ECCurve.F2mCurve f2mCurve = new ECCurve.F2mCurve(191, 9, X9CurveRegistry.decodeUnsigned(StringTable.decode(6283)), X9CurveRegistry.decodeUnsigned(StringTable.decode(6284)), order, cofactor);
                CurvePoint2 point = X9CurveRegistry.createPoint(f2mCurve, StringTable.decode(6285));
                return new DomainParameters2(f2mCurve, point, order, cofactor, null);
            }
        };
        LazyValue binary208Params = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue() {
                BigInteger order = X9CurveRegistry.decodeUnsigned(StringTable.decode(2841));
                BigInteger cofactor = BigInteger.valueOf(65096L);
                // The first coefficient is the literal zero rather than a decoded table entry. No
                // other curve here does this.
                ECCurve.F2mCurve f2mCurve = new ECCurve.F2mCurve(208, 1, 2, 83, BigInteger.valueOf(0L), X9CurveRegistry.decodeUnsigned(StringTable.decode(2842)), order, cofactor);
                CurvePoint2 point = X9CurveRegistry.createPoint(f2mCurve, StringTable.decode(2843));
                return new DomainParameters2(f2mCurve, point, order, cofactor, null);
            }
        };
        LazyValue binary239V1Params = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue() {
                BigInteger order = X9CurveRegistry.decodeUnsigned(StringTable.decode(2411));
                BigInteger cofactor = BigInteger.valueOf(4L);
                ECCurve.F2mCurve f2mCurve = new ECCurve.F2mCurve(239, 36, X9CurveRegistry.decodeUnsigned(StringTable.decode(2412)), X9CurveRegistry.decodeUnsigned(StringTable.decode(2413)), order, cofactor);
                CurvePoint2 point = X9CurveRegistry.createPoint(f2mCurve, StringTable.decode(2414));
                return new DomainParameters2(f2mCurve, point, order, cofactor, null);
            }
        };
        LazyValue binary239V2Params = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue() {
                BigInteger order = X9CurveRegistry.decodeUnsigned(StringTable.decode(6893));
                BigInteger cofactor = BigInteger.valueOf(6L);
                ECCurve.F2mCurve f2mCurve = new ECCurve.F2mCurve(239, 36, X9CurveRegistry.decodeUnsigned(StringTable.decode(6894)), X9CurveRegistry.decodeUnsigned(StringTable.decode(6895)), order, cofactor);
                CurvePoint2 point = X9CurveRegistry.createPoint(f2mCurve, StringTable.decode(6896));
                return new DomainParameters2(f2mCurve, point, order, cofactor, null);
            }
        };
        LazyValue binary239V3Params = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue() {
                BigInteger order = X9CurveRegistry.decodeUnsigned(StringTable.decode(5901));
                BigInteger cofactor = BigInteger.valueOf(10L);
                ECCurve.F2mCurve f2mCurve = new ECCurve.F2mCurve(239, 36, X9CurveRegistry.decodeUnsigned(StringTable.decode(5902)), X9CurveRegistry.decodeUnsigned(StringTable.decode(5903)), order, cofactor);
                CurvePoint2 point = X9CurveRegistry.createPoint(f2mCurve, StringTable.decode(5904));
                return new DomainParameters2(f2mCurve, point, order, cofactor, null);
            }
        };
        LazyValue binary272Params = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue() {
                BigInteger order = X9CurveRegistry.decodeUnsigned(StringTable.decode(3688));
                BigInteger cofactor = BigInteger.valueOf(65286L);
                ECCurve.F2mCurve f2mCurve = new ECCurve.F2mCurve(272, 1, 3, 56, X9CurveRegistry.decodeUnsigned(StringTable.decode(3689)), X9CurveRegistry.decodeUnsigned(StringTable.decode(3690)), order, cofactor);
                CurvePoint2 point = X9CurveRegistry.createPoint(f2mCurve, StringTable.decode(3691));
                return new DomainParameters2(f2mCurve, point, order, cofactor, null);
            }
        };
        LazyValue binary304Params = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue() {
                BigInteger order = X9CurveRegistry.decodeUnsigned(StringTable.decode(5722));
                BigInteger cofactor = BigInteger.valueOf(65070L);
                ECCurve.F2mCurve f2mCurve = new ECCurve.F2mCurve(304, 1, 2, 11, X9CurveRegistry.decodeUnsigned(StringTable.decode(5723)), X9CurveRegistry.decodeUnsigned(StringTable.decode(5724)), order, cofactor);
                CurvePoint2 point = X9CurveRegistry.createPoint(f2mCurve, StringTable.decode(5725));
                return new DomainParameters2(f2mCurve, point, order, cofactor, null);
            }
        };
        LazyValue binary359Params = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue() {
                BigInteger order = X9CurveRegistry.decodeUnsigned(StringTable.decode(4803));
                BigInteger cofactor = BigInteger.valueOf(76L);
                ECCurve.F2mCurve f2mCurve = new ECCurve.F2mCurve(359, 68, X9CurveRegistry.decodeUnsigned(StringTable.decode(4804)), X9CurveRegistry.decodeUnsigned(StringTable.decode(4805)), order, cofactor);
                CurvePoint2 point = X9CurveRegistry.createPoint(f2mCurve, StringTable.decode(4806));
                return new DomainParameters2(f2mCurve, point, order, cofactor, null);
            }
        };
        LazyValue binary368Params = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue() {
                BigInteger order = X9CurveRegistry.decodeUnsigned(StringTable.decode(1858));
                BigInteger cofactor = BigInteger.valueOf(65392L);
                ECCurve.F2mCurve f2mCurve = new ECCurve.F2mCurve(368, 1, 2, 85, X9CurveRegistry.decodeUnsigned(StringTable.decode(1859)), X9CurveRegistry.decodeUnsigned(StringTable.decode(1860)), order, cofactor);
                CurvePoint2 point = X9CurveRegistry.createPoint(f2mCurve, StringTable.decode(1861));
                return new DomainParameters2(f2mCurve, point, order, cofactor, null);
            }
        };
        LazyValue binary431Params = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue() {
                BigInteger order = X9CurveRegistry.decodeUnsigned(StringTable.decode(4706));
                BigInteger cofactor = BigInteger.valueOf(10080L);
                ECCurve.F2mCurve f2mCurve = new ECCurve.F2mCurve(431, 120, X9CurveRegistry.decodeUnsigned(StringTable.decode(4707)), X9CurveRegistry.decodeUnsigned(StringTable.decode(4708)), order, cofactor);
                CurvePoint2 point = X9CurveRegistry.createPoint(f2mCurve, StringTable.decode(4709));
                return new DomainParameters2(f2mCurve, point, order, cofactor, null);
            }
        };
        // Only LazyValue objects are stored here; no parameters are computed. Order matters only
        // for duplicates, where a later call with the same name or identifier overwrites the
        // earlier mapping.
        register(StringTable.decode(3502), NamedCurves.prime192v1, primeCurveV1Params);
        register(StringTable.decode(3503), NamedCurves.prime192v2, primeCurveV2Params);
        register(StringTable.decode(3504), NamedCurves.prime192v3, primeCurveV3Params);
        register(StringTable.decode(3505), NamedCurves.prime239v1, primeCurveV4Params);
        register(StringTable.decode(3506), NamedCurves.prime239v2, primeCurveV5Params);
        register(StringTable.decode(3507), NamedCurves.prime239v3, primeCurveV6Params);
        register(StringTable.decode(3508), NamedCurves.prime256v1, primeCurveV7Params);
        register(StringTable.decode(3509), NamedCurves.c2pnb163v1, binary163V1Params);
        register(StringTable.decode(3510), NamedCurves.c2pnb163v2, binary163V2Params);
        register(StringTable.decode(3511), NamedCurves.c2pnb163v3, binary163V3Params);
        register(StringTable.decode(3512), NamedCurves.c2pnb176w1, binary176Params);
        register(StringTable.decode(3513), NamedCurves.c2tnb191v1, binary191V1Params);
        register(StringTable.decode(3514), NamedCurves.c2tnb191v2, binary191V2Params);
        register(StringTable.decode(3515), NamedCurves.c2tnb191v3, binary191V3Params);
        register(StringTable.decode(3516), NamedCurves.c2pnb208w1, binary208Params);
        register(StringTable.decode(3517), NamedCurves.c2tnb239v1, binary239V1Params);
        register(StringTable.decode(3518), NamedCurves.c2tnb239v2, binary239V2Params);
        register(StringTable.decode(3519), NamedCurves.c2tnb239v3, binary239V3Params);
        register(StringTable.decode(3520), NamedCurves.c2pnb272w1, binary272Params);
        register(StringTable.decode(3521), NamedCurves.c2pnb304w1, binary304Params);
        register(StringTable.decode(3522), NamedCurves.c2tnb359v1, binary359Params);
        register(StringTable.decode(3523), NamedCurves.c2pnb368w1, binary368Params);
        register(StringTable.decode(3524), NamedCurves.c2tnb431r1, binary431Params);
    }
}
