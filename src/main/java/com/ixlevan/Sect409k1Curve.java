package com.ixlevan;

import app.nativebridge.StringTable;

import java.math.BigInteger;

/**
 * Koblitz curve over a binary field of 409 bits with a = 0 and b = 1.
 */
public final class Sect409k1Curve extends ECCurve.po
{
    public static final FieldElement2[] basePoints = { new Field409Element(CurveConstants.ONE)
    };

    public final Koblitz409Point infinityPoint = new Koblitz409Point(this, null, null);

    public Sect409k1Curve()
    {
        super(409, 87, 0, 0);
        this.aod = po(BigInteger.valueOf(0L));
        this.am = po(BigInteger.valueOf(1L));

        this.bhg = new BigInteger(1, Hex.po(StringTable.get(7690)));
        this.btn = BigInteger.valueOf(4L);

        this.ef = 6;
    }

    @Override
    public final ECCurve po()
    {
        return new Sect409k1Curve();
    }

    @Override
    public final boolean vg()
    {
        return true;
    }

    @Override
    public final PointMultiplier am()
    {
        return new KoblitzMultiplier();
    }

    @Override
    public final FieldElement2 po(BigInteger x)
    {
        return new Field409Element(x);
    }

    @Override
    public final ECPoint2 po(FieldElement2 x, FieldElement2 y)
    {
        return new Koblitz409Point(this, x, y);
    }

    @Override
    public final ECPoint2 po(FieldElement2 x, FieldElement2 y, FieldElement2[] zs)
    {
        return new Koblitz409Point(this, x, y, zs);
    }

    @Override
    public final int btn()
    {
        return 409;
    }

    @Override
    public final ECPoint2 ef()
    {
        return infinityPoint;
    }

    @Override
    public final boolean po(int coordinateSystem)
    {
        return coordinateSystem == 6;
    }

    // each point takes 7 longs for x followed by 7 longs for y
    @Override
    public final PointLookupTable po(ECPoint2[] points, final int len)
    {
        final long[] table = new long[len * 7 * 2];
        int pos = 0;
        for (int i = 0; i < len; ++i)
        {
            ECPoint2 p = points[i];
            LongArrays.copy(((Field409Element)p.x).words, table, pos);                                 pos += 7;
            LongArrays.copy(((Field409Element)p.y).words, table, pos);                                 pos += 7;
        }

        return new Koblitz409LookupTable(this, len, table);
    }
}
