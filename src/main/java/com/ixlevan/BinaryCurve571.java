/*
 * Defines an elliptic curve over a binary field of size 571, with a = 1 and with b and the group
 * order decoded from the string table, cofactor 2 and coordinate system 6. Field elements are
 * created as Sect571FieldElement and points as BinaryCurvePoint bound to this curve.
 * createPrecomputedTable packs the coordinates of a run of points into one long array for
 * PrecomputedMultiplier.
 */
package com.ixlevan;

import java.math.BigInteger;

public final class BinaryCurve571 extends ECCurve.AbstractF2m
{

    @Override
    public final ECPoint2 getInfinity()
    {
        return infinityPoint;
    }

    @Override
    public final ECCurve copy()
    {
        return new BinaryCurve571();
    }

    @Override
    public final FieldElement2 fromBigInteger(BigInteger integer)
    {
        return new Sect571FieldElement(integer);
    }

    @Override
    public final int getFieldSize()
    {
        return 571;
    }

    @Override
    public final ECPoint2 createPoint(FieldElement2 element, FieldElement2 element1)
    {
        return new BinaryCurvePoint(this, element, element1);
    }

    @Override
    public final ECPoint2 createPointWithPrecomp(FieldElement2 element, FieldElement2 element1, FieldElement2 aelement[])
    {
        return new BinaryCurvePoint(this, element, element1, aelement);
    }

    public final boolean isPrimeField()
    {
        return false;
    }

    @Override
    public final FieldFactory createPrecomputedTable(ECPoint2 points[], int count)
    {
        // Each point takes 18 longs: 9 for x followed by 9 for y.
        long encoded[] = new long[18 * count];
        int index = 0;
        for(int i = 0; i < count; i++)
        {
            ECPoint2 point = points[i];
            // The points must be finite points of this curve, because their coordinates are cast
            // to Sect571FieldElement to reach the limbs.
            Sect571FieldElement sect571fieldelement = (Sect571FieldElement)point.x;
            Sect571FieldElement sect571fieldelement1 = (Sect571FieldElement)point.y;
            // index advances by 18 for each point. With count = 3 the array holds 54 longs, and
            // the third point's x starts at 36 and its y at 45.
            LongArrayEncoder.encode(sect571fieldelement.limbs, encoded, index);
            // Nine 64-bit longs hold 576 bits, which is enough for the 571 coefficient bits of one
            // coordinate.
            LongArrayEncoder.encode(sect571fieldelement1.limbs, encoded, index + 9);
            index += 18;
        }

        return new PrecomputedMultiplier(this, count, encoded);
    }

    @Override
    public final boolean supportsCoordinateSystem(int coordinateSystem)
    {
        // Only coordinate system 6 is reported as supported, which matches the coordSystem set in
        // the constructor.
        return coordinateSystem == 6;
    }

    public BinaryCurve571()
    {
        super(571, 2, 5, 10);
        a = fromBigInteger(BigInteger.valueOf(1L));
        // b is the static bElement, decoded once at class load, so every instance and every copy()
        // shares it.
        b = bElement;
        groupOrder = new BigInteger(1, ByteCodec.decode(app.nativebridge.StringTable.decode(4432)));
        cofactor = BigInteger.valueOf(2L);
        coordSystem = 6;
    }

    public static final FieldElement2 supportedCurves[];
    public static final Sect571FieldElement bElement = new Sect571FieldElement(new BigInteger(1, ByteCodec.decode(app.nativebridge.StringTable.decode(4431))));
    public static final Sect571FieldElement bElementDerived = (Sect571FieldElement)bElement.sqrt();
    /**
     * Each instance, including each copy(), builds its own infinity point with null coordinates,
     * and getInfinity returns that point.
     */
    public final BinaryCurvePoint infinityPoint = new BinaryCurvePoint(this, null, null);

    static 
    {
        supportedCurves = (new FieldElement2[] {
            new Sect571FieldElement(CurveConstants.ONE)
        });
    }
}
