/*
 * Defines a curve over a binary field of degree 113 whose parameters are decoded from string-table
 * text. The constructor creates the cached infinity point and then sets a, b, the group order,
 * cofactor 2 and coordinate system 6. Field elements are created as Sect113FieldElement and points
 * as BinaryECPoint, and precomputed tables pack each point's coordinates into one flat long array.
 */
package com.ixlevan;

import app.nativebridge.StringTable;

import java.math.BigInteger;

/**
 * Binary field curve of degree 113.
 */
public final class Sect113Curve extends ECCurve.AbstractF2m
{
    /** Single-element array holding the field element one. */
    public final static FieldElement2[] basePoints = {
        new Sect113FieldElement(CurveConstants.ONE)
    };

    /** Singleton infinity point. */
    public final BinaryECPoint infinityPoint;

    /**
     * Initializes curve parameters and caches the infinity point.
     */
    public Sect113Curve()
    {
        super(113, 9, 0, 0);
        infinityPoint = new BinaryECPoint(this, null, null);

        // Passing signum 1 to BigInteger reads the decoded bytes as an unsigned big-endian
        // magnitude, so a set high bit never produces a negative value.
        a = fromBigInteger(new BigInteger(1, ByteCodec.decode(StringTable.get(4950))));
        b = fromBigInteger(new BigInteger(1, ByteCodec.decode(StringTable.get(4951))));
        groupOrder = new BigInteger(1, ByteCodec.decode(StringTable.get(4952)));

        cofactor = BigInteger.valueOf(2);
        coordSystem = 6;
    }

    public boolean supportsCompression()
    {
        return false;
    }

    @Override
    public ECCurve copy()
    {
        // Builds a fresh curve that repeats all of the constructor work, rather than returning
        // this instance.
        return new Sect113Curve();
    }

    @Override
    public int getFieldSize()
    {
        return 113;
    }

    @Override
    public FieldElement2 fromBigInteger(BigInteger value)
    {
        return new Sect113FieldElement(value);
    }

    @Override
    public ECPoint2 createPoint(FieldElement2 x, FieldElement2 y)
    {
        return new BinaryECPoint(this, x, y);
    }

    @Override
    public ECPoint2 createPointWithPrecomp(FieldElement2 x, FieldElement2 y, FieldElement2[] zs)
    {
        return new BinaryECPoint(this, x, y, zs);
    }

    @Override
    public FieldFactory createPrecomputedTable(ECPoint2[] points, int count)
    {
        // Each point takes four longs: two for x, then two for y.
        long[] temporary = new long[count * 4];
        // With count 3 the array holds 12 longs, and point i starts at 4*i, so point 2 has x at 8
        // and 9 and y at 10 and 11. The points array must hold at least count entries, and each
        // point needs non-null Sect113FieldElement coordinates.
        int pos = 0;
        for (int i = 0; i < count; ++i)
        {
            ECPoint2 point = points[i];
            BigIntMath.copyLongs(((Sect113FieldElement)point.x).words, temporary, pos);
            BigIntMath.copyLongs(((Sect113FieldElement)point.y).words, temporary, pos + 2);
            pos += 4;
        }
        return new Sect113LookupTable(this, count, temporary);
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
