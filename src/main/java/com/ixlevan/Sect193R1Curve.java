package com.ixlevan;

import java.math.BigInteger;

import app.nativebridge.StringTable;

public final class Sect193R1Curve extends ECCurve.AbstractECCurve {
    /**
     * The point at infinity.
     */
    public final EcPointJacobian infinity = new EcPointJacobian(this, null, null);

    /**
     * Array holding the field element one.
     */
    public final static FieldElement2[] basePoints = new FieldElement2[]
            { new BinaryFieldElementSmall(CurveConstants.ONE) };

    public Sect193R1Curve() {
        super(193, 15, 0, 0);

        this.a = fromBigInteger(new BigInteger(1, ByteCodec.decode(StringTable.get(859))));
        this.b = fromBigInteger(new BigInteger(1, ByteCodec.decode(StringTable.get(860))));
        this.order = new BigInteger(1, ByteCodec.decode(StringTable.get(861)));
        this.cofactor = BigInteger.valueOf(2);
        this.coord = 6;
    }

    @Override
    public final ECCurve cloneCurve() {
        return new Sect193R1Curve();
    }

    @Override public final boolean supportsCoordinateSystem(int coordSystem) {
        return coordSystem == 6;
    }

    @Override
    public final FieldElement2 fromBigInteger(BigInteger x) {
        return new BinaryFieldElementSmall(x);
    }

    @Override public final ECPoint2 createRawPoint(FieldElement2 x, FieldElement2 y) {
        return new EcPointJacobian(this, x, y);
    }

    @Override
    public final ECPoint2 createRawPoint(FieldElement2 x, FieldElement2 y, FieldElement2[] zs) {
        return new EcPointJacobian(this, x, y, zs);
    }

    @Override
    public final int getFieldSize() {
        return 193;
    }

    @Override
    public final ECPoint2 getInfinity() {
        return infinity;
    }

    @Override public final boolean isKoblitz() {
        return false;
    }

    @Override public final FieldFactory createCacheTable(ECPoint2[] points, int length) {
        long[] table = new long[length * 8];
        int pos = 0;
        for (int i = 0; i < length; ++i) {
            ECPoint2 p = points[i];
            LongArrayOps.copy(((BinaryFieldElementSmall) p.x).value, table, pos);
            pos += 4;
            LongArrayOps.copy(((BinaryFieldElementSmall) p.y).value, table, pos);
            pos += 4;
        }
        return new PrecomputedTable3(this, length, table);
    }
}
