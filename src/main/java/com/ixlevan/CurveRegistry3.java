/*
 * Registers fourteen ECCurve.PrimeCurve parameter sets under names decoded from the string table.
 * Each set is stored in three maps: normalized name to identifier, identifier to the name as
 * given, and identifier to a LazyValue factory. A factory decodes its numbers and base point only
 * when its computeValue runs, then validates the point and returns DomainParameters2. The static
 * block must create the three Hashtables before any registerCurve call, because registerCurve
 * writes to all three.
 */
package com.ixlevan;

import java.math.BigInteger;
import java.util.Hashtable;

public final class CurveRegistry3
{

    /**
     * Maps the normalized form of each registered name to its CurveIdentifier, so a lookup by name
     * must normalize the name the same way.
     */
    public static final Hashtable curvesByName;

    /**
     * Maps each CurveIdentifier to the LazyValue that builds its DomainParameters2 on demand.
     */
    public static final Hashtable factoriesByCurve;

    /**
     * Maps each CurveIdentifier back to its name exactly as it was passed to registerCurve, before
     * normalization.
     */
    public static final Hashtable namesByCurve;

    /**
     * Decodes the point text into bytes with ByteCodec, builds a CurvePoint2 on the given curve,
     * and validates the resulting point before returning it. Each factory's base point is
     * therefore checked the first time that factory computes.
     */
    public static CurvePoint2 createPoint(ECCurve.PrimeCurve primeCurve, String encodedPoint)
    {
        CurvePoint2 point = new CurvePoint2(primeCurve, ByteCodec.decode(encodedPoint));
        CurvePointValidator.validate(point.getPoint());
        return point;
    }

    /**
     * The signum 1 makes the decoded bytes an unsigned big-endian magnitude. The single byte 0xFF
     * gives 255 rather than -1, and a leading zero byte changes nothing.
     */
    public static BigInteger decodeBigInteger(String s)
    {
        return new BigInteger(1, ByteCodec.decode(s));
    }

    /**
     * Writes to all three maps in order. Hashtable rejects null keys and values with
     * NullPointerException, and if a later put fails, the earlier entries stay in place.
     * Registering an existing key again replaces its previous value.
     */
    public static void registerCurve(String name, CurveIdentifier id, LazyValue valueFactory)
    {
        // The normalized name is the lookup key, so two spellings that normalize alike collide
        // here.
        curvesByName.put(HexFormatter.normalize(name), id);
        namesByCurve.put(id, name);
        factoriesByCurve.put(id, valueFactory);
    }

    /**
     * Runs once when the class is initialized: it builds fourteen factories, then creates the
     * three maps, then registers each name, identifier and factory.
     */
    static 
    {
        // Each factory builds the curve's domain parameters only when they are first requested.
        LazyValue valueFactory1 = new LazyValue() {

            // The result is decoded afresh on every call, because this anonymous class keeps no
            // fields.
            @Override
            public final DomainParameters2 computeValue()
            {
                // Each factory reads five string-table entries in the same order: this first
                // number, three numbers for the curve, then the encoded base point.
                BigInteger bigint = CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(2368));
                // The value 1 is given both to the curve constructor and to DomainParameters2, and
                // every factory does the same.
                BigInteger bigint1 = BigInteger.valueOf(1L);
                // The curve must exist before the base point, because createPoint decodes and
                // validates the point against it.
                ECCurve.PrimeCurve primecurve = new ECCurve.PrimeCurve(CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(2369)), CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(2370)), CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(2371)), bigint, bigint1);
                CurvePoint2 curvepoint2 = CurveRegistry3.createPoint(primecurve, app.nativebridge.StringTable.decode(2372));
                // The first number is passed here a second time, and the last argument is null in
                // every factory.
                return new DomainParameters2(primecurve, curvepoint2, bigint, bigint1, null);
            }

        }
;
        LazyValue valueFactory2 = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue()
            {
                // Same steps as the first factory, reading string-table entries 2383 through 2387.
                BigInteger bigint = CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(2383));
                BigInteger bigint1 = BigInteger.valueOf(1L);
                ECCurve.PrimeCurve primecurve = new ECCurve.PrimeCurve(CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(2384)), CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(2385)), CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(2386)), bigint, bigint1);
                CurvePoint2 curvepoint2 = CurveRegistry3.createPoint(primecurve, app.nativebridge.StringTable.decode(2387));
                return new DomainParameters2(primecurve, curvepoint2, bigint, bigint1, null);
            }

        }
;
        LazyValue valueFactory3 = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue()
            {
                // Same steps as the first factory, reading string-table entries 6148 through 6152.
                BigInteger bigint = CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(6148));
                BigInteger bigint1 = BigInteger.valueOf(1L);
                ECCurve.PrimeCurve primecurve = new ECCurve.PrimeCurve(CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(6149)), CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(6150)), CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(6151)), bigint, bigint1);
                CurvePoint2 curvepoint2 = CurveRegistry3.createPoint(primecurve, app.nativebridge.StringTable.decode(6152));
                return new DomainParameters2(primecurve, curvepoint2, bigint, bigint1, null);
            }

        }
;
        LazyValue valueFactory4 = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue()
            {
                // Same steps as the first factory, reading string-table entries 4696 through 4700.
                BigInteger bigint = CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(4696));
                BigInteger bigint1 = BigInteger.valueOf(1L);
                ECCurve.PrimeCurve primecurve = new ECCurve.PrimeCurve(CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(4697)), CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(4698)), CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(4699)), bigint, bigint1);
                CurvePoint2 curvepoint2 = CurveRegistry3.createPoint(primecurve, app.nativebridge.StringTable.decode(4700));
                return new DomainParameters2(primecurve, curvepoint2, bigint, bigint1, null);
            }

        }
;
        LazyValue valueFactory5 = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue()
            {
                // Same steps as the first factory, reading string-table entries 4049 through 4053.
                BigInteger bigint = CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(4049));
                BigInteger bigint1 = BigInteger.valueOf(1L);
                ECCurve.PrimeCurve primecurve = new ECCurve.PrimeCurve(CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(4050)), CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(4051)), CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(4052)), bigint, bigint1);
                CurvePoint2 curvepoint2 = CurveRegistry3.createPoint(primecurve, app.nativebridge.StringTable.decode(4053));
                return new DomainParameters2(primecurve, curvepoint2, bigint, bigint1, null);
            }

        }
;
        LazyValue valueFactory6 = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue()
            {
                // Same steps as the first factory, reading string-table entries 4184 through 4188.
                BigInteger bigint = CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(4184));
                BigInteger bigint1 = BigInteger.valueOf(1L);
                ECCurve.PrimeCurve primecurve = new ECCurve.PrimeCurve(CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(4185)), CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(4186)), CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(4187)), bigint, bigint1);
                CurvePoint2 curvepoint2 = CurveRegistry3.createPoint(primecurve, app.nativebridge.StringTable.decode(4188));
                return new DomainParameters2(primecurve, curvepoint2, bigint, bigint1, null);
            }

        }
;
        LazyValue valueFactory7 = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue()
            {
                // Same steps as the first factory, reading string-table entries 5403 through 5407.
                BigInteger bigint = CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(5403));
                BigInteger bigint1 = BigInteger.valueOf(1L);
                ECCurve.PrimeCurve primecurve = new ECCurve.PrimeCurve(CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(5404)), CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(5405)), CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(5406)), bigint, bigint1);
                CurvePoint2 curvepoint2 = CurveRegistry3.createPoint(primecurve, app.nativebridge.StringTable.decode(5407));
                return new DomainParameters2(primecurve, curvepoint2, bigint, bigint1, null);
            }

        }
;
        LazyValue valueFactory8 = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue()
            {
                // Same steps as the first factory, reading string-table entries 4648 through 4652.
                BigInteger bigint = CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(4648));
                BigInteger bigint1 = BigInteger.valueOf(1L);
                ECCurve.PrimeCurve primecurve = new ECCurve.PrimeCurve(CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(4649)), CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(4650)), CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(4651)), bigint, bigint1);
                CurvePoint2 curvepoint2 = CurveRegistry3.createPoint(primecurve, app.nativebridge.StringTable.decode(4652));
                return new DomainParameters2(primecurve, curvepoint2, bigint, bigint1, null);
            }

        }
;
        LazyValue valueFactory9 = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue()
            {
                // Same steps as the first factory, reading string-table entries 3362 through 3366.
                BigInteger bigint = CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(3362));
                BigInteger bigint1 = BigInteger.valueOf(1L);
                ECCurve.PrimeCurve primecurve = new ECCurve.PrimeCurve(CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(3363)), CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(3364)), CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(3365)), bigint, bigint1);
                CurvePoint2 curvepoint2 = CurveRegistry3.createPoint(primecurve, app.nativebridge.StringTable.decode(3366));
                return new DomainParameters2(primecurve, curvepoint2, bigint, bigint1, null);
            }

        }
;
        LazyValue valueFactory10 = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue()
            {
                // Same steps as the first factory, reading string-table entries 5053 through 5057.
                BigInteger bigint = CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(5053));
                BigInteger bigint1 = BigInteger.valueOf(1L);
                ECCurve.PrimeCurve primecurve = new ECCurve.PrimeCurve(CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(5054)), CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(5055)), CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(5056)), bigint, bigint1);
                CurvePoint2 curvepoint2 = CurveRegistry3.createPoint(primecurve, app.nativebridge.StringTable.decode(5057));
                return new DomainParameters2(primecurve, curvepoint2, bigint, bigint1, null);
            }

        }
;
        LazyValue valueFactory11 = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue()
            {
                // Same steps as the first factory, reading string-table entries 4795 through 4799.
                BigInteger bigint = CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(4795));
                BigInteger bigint1 = BigInteger.valueOf(1L);
                ECCurve.PrimeCurve primecurve = new ECCurve.PrimeCurve(CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(4796)), CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(4797)), CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(4798)), bigint, bigint1);
                CurvePoint2 curvepoint2 = CurveRegistry3.createPoint(primecurve, app.nativebridge.StringTable.decode(4799));
                return new DomainParameters2(primecurve, curvepoint2, bigint, bigint1, null);
            }

        }
;
        LazyValue valueFactory12 = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue()
            {
                // Same steps as the first factory, reading string-table entries 659 through 663.
                BigInteger bigint = CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(659));
                BigInteger bigint1 = BigInteger.valueOf(1L);
                ECCurve.PrimeCurve primecurve = new ECCurve.PrimeCurve(CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(660)), CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(661)), CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(662)), bigint, bigint1);
                CurvePoint2 curvepoint2 = CurveRegistry3.createPoint(primecurve, app.nativebridge.StringTable.decode(663));
                return new DomainParameters2(primecurve, curvepoint2, bigint, bigint1, null);
            }

        }
;
        LazyValue valueFactory13 = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue()
            {
                // Same steps as the first factory, reading string-table entries 3538 through 3542.
                BigInteger bigint = CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(3538));
                BigInteger bigint1 = BigInteger.valueOf(1L);
                ECCurve.PrimeCurve primecurve = new ECCurve.PrimeCurve(CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(3539)), CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(3540)), CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(3541)), bigint, bigint1);
                CurvePoint2 curvepoint2 = CurveRegistry3.createPoint(primecurve, app.nativebridge.StringTable.decode(3542));
                return new DomainParameters2(primecurve, curvepoint2, bigint, bigint1, null);
            }

        }
;
        LazyValue valueFactory14 = new LazyValue() {

            @Override
            public final DomainParameters2 computeValue()
            {
                // Same steps as the first factory, reading string-table entries 6199 through 6203.
                BigInteger bigint = CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(6199));
                BigInteger bigint1 = BigInteger.valueOf(1L);
                ECCurve.PrimeCurve primecurve = new ECCurve.PrimeCurve(CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(6200)), CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(6201)), CurveRegistry3.decodeBigInteger(app.nativebridge.StringTable.decode(6202)), bigint, bigint1);
                CurvePoint2 curvepoint2 = CurveRegistry3.createPoint(primecurve, app.nativebridge.StringTable.decode(6203));
                return new DomainParameters2(primecurve, curvepoint2, bigint, bigint1, null);
            }

        }
;
        // The maps are created only here, after the factories and before the first registerCurve
        // call. Calling registerCurve any earlier would dereference a static field that is still
        // null.
        curvesByName = new Hashtable();
        factoriesByCurve = new Hashtable();
        namesByCurve = new Hashtable();
        // Names come from the consecutive string-table entries 4416 through 4429 and are paired in
        // order with curveId1 to curveId14 and the matching factories.
        CurveIdentifier id1 = NamedCurveIds.curveId1;
        // Each name is decoded now, at class initialization, while a factory's own entries are
        // decoded only when that factory computes.
        registerCurve(app.nativebridge.StringTable.decode(4416), id1, valueFactory1);
        CurveIdentifier id2 = NamedCurveIds.curveId2;
        registerCurve(app.nativebridge.StringTable.decode(4417), id2, valueFactory2);
        CurveIdentifier id3 = NamedCurveIds.curveId3;
        registerCurve(app.nativebridge.StringTable.decode(4418), id3, valueFactory3);
        CurveIdentifier id4 = NamedCurveIds.curveId4;
        registerCurve(app.nativebridge.StringTable.decode(4419), id4, valueFactory4);
        CurveIdentifier id5 = NamedCurveIds.curveId5;
        registerCurve(app.nativebridge.StringTable.decode(4420), id5, valueFactory5);
        CurveIdentifier id6 = NamedCurveIds.curveId6;
        registerCurve(app.nativebridge.StringTable.decode(4421), id6, valueFactory6);
        CurveIdentifier id7 = NamedCurveIds.curveId7;
        registerCurve(app.nativebridge.StringTable.decode(4422), id7, valueFactory7);
        CurveIdentifier id8 = NamedCurveIds.curveId8;
        registerCurve(app.nativebridge.StringTable.decode(4423), id8, valueFactory8);
        CurveIdentifier id9 = NamedCurveIds.curveId9;
        registerCurve(app.nativebridge.StringTable.decode(4424), id9, valueFactory9);
        CurveIdentifier id10 = NamedCurveIds.curveId10;
        registerCurve(app.nativebridge.StringTable.decode(4425), id10, valueFactory10);
        CurveIdentifier id11 = NamedCurveIds.curveId11;
        registerCurve(app.nativebridge.StringTable.decode(4426), id11, valueFactory11);
        CurveIdentifier id12 = NamedCurveIds.curveId12;
        registerCurve(app.nativebridge.StringTable.decode(4427), id12, valueFactory12);
        CurveIdentifier id13 = NamedCurveIds.curveId13;
        registerCurve(app.nativebridge.StringTable.decode(4428), id13, valueFactory13);
        CurveIdentifier id14 = NamedCurveIds.curveId14;
        // If two decoded names normalize to the same key, curvesByName keeps only the later
        // identifier, while both identifiers stay in the other two maps.
        registerCurve(app.nativebridge.StringTable.decode(4429), id14, valueFactory14);
    }
}
