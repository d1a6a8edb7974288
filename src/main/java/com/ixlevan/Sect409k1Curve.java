/*
 * Defines a binary-field curve with field size 409, coefficients a = 0 and b = 1, cofactor 4, and
 * a group order read from decoded table bytes. Points are EcPointJacobian objects in coordinate
 * system 6, the only system it accepts. Field elements are Sect409FieldElement.
 * createPrecomputedTable packs the coordinates of many points into one flat long array for
 * Sect409k1LookupTable.
 */
package com.ixlevan;

import app.nativebridge.StringTable;

import java.math.BigInteger;

/**
 * Koblitz curve over a binary field of 409 bits with a = 0 and b = 1.
 */
public final class Sect409k1Curve extends ECCurve.AbstractF2m
{
    /**
     * The array is static, so every curve instance shares it, along with its single element built
     * from ONE. A write to it affects all instances.
     */
    public static final FieldElement2[] basePoints = { new Sect409FieldElement(CurveConstants.ONE)
    };

    /**
     * Created once per instance with null coordinates, so getInfinity returns the same object on
     * every call for a given curve.
     */
    public final EcPointJacobian infinityPoint = new EcPointJacobian(this, null, null);

    public Sect409k1Curve()
    {
        super(409, 87, 0, 0);
        // a and b are set after the superclass constructor returns. They go through
        // fromBigInteger, so both are Sect409FieldElement.
        this.a = fromBigInteger(BigInteger.valueOf(0L));
        this.b = fromBigInteger(BigInteger.valueOf(1L));

        // The signum 1 makes BigInteger read the decoded bytes as an unsigned big-endian
        // magnitude. The order therefore stays positive even when the first byte has its high bit
        // set.
        this.groupOrder = new BigInteger(1, ByteCodec.decode(StringTable.get(7690)));
        this.cofactor = BigInteger.valueOf(4L);

        // Must match supportsCoordinateSystem, which accepts only 6.
        this.coordSystem = 6;
    }

    @Override
    public final ECCurve copy()
    {
        // Each copy gets its own infinity point. basePoints stays shared.
        return new Sect409k1Curve();
    }

    public final boolean vg()
    {
        return true;
    }

    public final PointMultiplier am()
    {
        return new KoblitzMultiplier();
    }

    @Override
    public final FieldElement2 fromBigInteger(BigInteger x)
    {
        return new Sect409FieldElement(x);
    }

    @Override
    public final ECPoint2 createPoint(FieldElement2 x, FieldElement2 y)
    {
        return new EcPointJacobian(this, x, y);
    }

    @Override
    public final ECPoint2 createPointWithPrecomp(FieldElement2 x, FieldElement2 y, FieldElement2[] zs)
    {
        return new EcPointJacobian(this, x, y, zs);
    }

    @Override
    public final int getFieldSize()
    {
        return 409;
    }

    @Override
    public final ECPoint2 getInfinity()
    {
        return infinityPoint;
    }

    @Override
    public final boolean supportsCoordinateSystem(int coordinateSystem)
    {
        return coordinateSystem == 6;
    }

    // each point takes 7 longs for x followed by 7 longs for y
    @Override
    public final FieldFactory createPrecomputedTable(ECPoint2[] points, final int len)
    {
        // Each point takes 14 longs: x starts at 14*i and y at 14*i+7. For example, len 3 gives a
        // 42-long table, with point 2's y at index 35. points must have at least len entries, and
        // each coordinate must be a Sect409FieldElement, or the cast throws ClassCastException.
        final long[] table = new long[len * 7 * 2];
        int pos = 0;
        for (int i = 0; i < len; ++i)
        {
            ECPoint2 p = points[i];
            LongArrays.copy(((Sect409FieldElement)p.x).words, table, pos);                                 pos += 7;
            LongArrays.copy(((Sect409FieldElement)p.y).words, table, pos);                                 pos += 7;
        }

        // The table takes the curve, the point count and the flat array. It reads point i's
        // coordinates from the 14-long stride filled in above.
        return new Sect409k1LookupTable(this, len, table);
    }
}
