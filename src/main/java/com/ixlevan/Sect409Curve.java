/*
 * Defines a curve over a binary field of degree 409 with a fixed at one, while b and the group
 * order are decoded from string-table text. Points are created as Sect193R1Point and field
 * elements as Sect409FieldElement. The cached infinity point has null coordinates and is what
 * getInfinity returns.
 */
package com.ixlevan;

import app.nativebridge.StringTable;

import java.math.BigInteger;

/**
 * Binary field curve of degree 409.
 */
public final class Sect409Curve extends ECCurve.AbstractF2m
{
    /** Single-element array holding the field element one. */
    public final static FieldElement2[] basePoints = {
        new Sect409FieldElement(CurveConstants.ONE)
    };

    /** Singleton infinity point. */
    public final Sect193R1Point infinityPoint;

    /**
     * Initializes curve parameters and caches the infinity point.
     */
    public Sect409Curve()
    {
        super(409, 87, 0, 0);
        infinityPoint = new Sect193R1Point(this, null, null);

        a = fromBigInteger(BigInteger.valueOf(1));
        b = fromBigInteger(new BigInteger(1, ByteCodec.decode(StringTable.get(5784))));
        groupOrder = new BigInteger(1, ByteCodec.decode(StringTable.get(5785)));

        cofactor = BigInteger.valueOf(2);
        // Only coordinate system 6 is accepted by supportsCoordinateSystem, which matches the
        // value stored here.
        coordSystem = 6;
    }

    public boolean supportsCompression()
    {
        return false;
    }

    @Override
    public ECCurve copy()
    {
        // Returns a new curve rebuilt by the constructor, not this instance.
        return new Sect409Curve();
    }

    @Override
    public int getFieldSize()
    {
        return 409;
    }

    @Override
    public FieldElement2 fromBigInteger(BigInteger value)
    {
        return new Sect409FieldElement(value);
    }

    @Override
    public ECPoint2 createPoint(FieldElement2 x, FieldElement2 y)
    {
        return new Sect193R1Point(this, x, y);
    }

    @Override
    public ECPoint2 createPointWithPrecomp(FieldElement2 x, FieldElement2 y, FieldElement2[] zs)
    {
        return new Sect193R1Point(this, x, y, zs);
    }

    @Override
    public FieldFactory createPrecomputedTable(ECPoint2[] points, int count)
    {
        // Each point takes fourteen longs: seven for x, then seven for y.
        long[] temporary = new long[count * 14];
        // With count 2 the array holds 28 longs, and point 1 starts at 14, with x in 14 to 20 and
        // y in 21 to 27. The casts need Sect409FieldElement coordinates, and both x and y must be
        // non-null.
        int pos = 0;
        for (int i = 0; i < count; ++i)
        {
            ECPoint2 point = points[i];
            LongArrays.copy(((Sect409FieldElement)point.x).words, temporary, pos);
            LongArrays.copy(((Sect409FieldElement)point.y).words, temporary, pos + 7);
            pos += 14;
        }
        return new BitslicedLongTable(this, count, temporary);
    }

    @Override
    public ECPoint2 getInfinity()
    {
        return infinityPoint;
    }

    @Override
    public boolean supportsCoordinateSystem(int coordinate)
    {
        return coordinate == 6;
    }
}
