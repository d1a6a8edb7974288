/*
 * Defines a fixed binary-field elliptic curve of degree 131 with cofactor 2. Its coefficients and
 * group order come from string-table entries that ByteCodec decodes and that are read as unsigned
 * big integers. Field elements are Sect131FieldElement values held as 64-bit words. The curve
 * supports only coordinate system 6, and createPrecomputedTable packs point coordinates into a
 * flat long array for CurvePointTable.
 */
package com.ixlevan;

import java.math.BigInteger;

public final class Sect131R1Curve extends ECCurve.AbstractF2m {
    public static final FieldElement2[] basePoints;
    public final EcPointJacobian infinity;

    static {
        basePoints = new FieldElement2[]{new Sect131FieldElement(CurveConstants.ONE)};
    }

    public Sect131R1Curve() {
        super(131, 2, 3, 8);
        // A single point with null coordinates serves as the point at infinity and is returned on
        // every getInfinity call.
        this.infinity = new EcPointJacobian(this, null, null);
        // The sign argument 1 forces a non-negative value whatever the top bit of the decoded
        // bytes.
        this.a = fromBigInteger(new BigInteger(1, ByteCodec.decode(app.nativebridge.StringTable.a(7090))));
        this.b = fromBigInteger(new BigInteger(1, ByteCodec.decode(app.nativebridge.StringTable.a(7091))));
        this.groupOrder = new BigInteger(1, ByteCodec.decode(app.nativebridge.StringTable.a(7092)));
        this.cofactor = BigInteger.valueOf(2);
        // Must agree with supportsCoordinateSystem, which accepts only 6.
        this.coordSystem = 6;
    }

    @Override
    public final int getFieldSize() {
        return 131;
    }

    @Override
    public final ECCurve copy() {
        // Builds a fresh curve, which decodes its constants again, rather than sharing state with
        // this one.
        return new Sect131R1Curve();
    }

    @Override
    public final ECPoint2 getInfinity() {
        return this.infinity;
    }

    @Override
    public final FieldElement2 fromBigInteger(BigInteger bigInteger) {
        return new Sect131FieldElement(bigInteger);
    }

    @Override
    public final ECPoint2 createPoint(FieldElement2 x, FieldElement2 y) {
        return new EcPointJacobian(this, x, y);
    }

    @Override
    public final ECPoint2 createPointWithPrecomp(FieldElement2 x, FieldElement2 y, FieldElement2[] zs) {
        return new EcPointJacobian(this, x, y, zs);
    }

    @Override
    public final FieldFactory createPrecomputedTable(ECPoint2[] points, int len) {
        // Each point takes 6 longs: three words of x, then three words of y. For len 4 the table
        // holds 24 longs, and point 2 starts at 12 with its y at 15. Every coordinate must be a
        // Sect131FieldElement or the cast throws.
        long[] table = new long[(len * 6)];
        int pos = 0;
        for (int i = 0; i < len; i++) {
            ECPoint2 point = points[i];
            LongArrays.copy(((Sect131FieldElement) point.x).words, table, pos);
            LongArrays.copy(((Sect131FieldElement) point.y).words, table, pos + 3);
            pos += 6;
        }
        return new CurvePointTable(this, len, table);
    }

    public final boolean isKoblitz() {
        return false;
    }

    @Override
    public final boolean supportsCoordinateSystem(int coord) {
        return coord == 6;
    }
}
