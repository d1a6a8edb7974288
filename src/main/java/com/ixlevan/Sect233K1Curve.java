/*
 * Sets up the curve with a = 0 and b = 1 over the degree-233 binary field reduced by x^233 + x^74
 * + 1. It uses cofactor 4 and a group order decoded from a string-table entry. Points are
 * EcPointJacobian objects with Sect233FieldElement coordinates. createPrecomputedTable packs point
 * coordinates into a flat word table for Sect233K1LookupTable. Coordinate system 6 is the only one
 * it accepts.
 */
package com.ixlevan;

import java.math.BigInteger;

public final class Sect233K1Curve extends ECCurve.AbstractF2m {
    public static final FieldElement2[] basePoints = new FieldElement2[]{new Sect233FieldElement(CurveConstants.ONE)};
    /**
     * Each curve instance has its own point at infinity, with null coordinates, and getInfinity
     * returns it.
     */
    public final EcPointJacobian infinityPoint = new EcPointJacobian(this, (FieldElement2) null, (FieldElement2) null);

    public Sect233K1Curve() {
        super(233, 74, 0, 0);
        this.a = this.fromBigInteger(BigInteger.valueOf(0L));
        this.b = this.fromBigInteger(BigInteger.valueOf(1L));
        this.groupOrder = new BigInteger(1, ByteCodec.decodeBytes(app.nativebridge.StringTable.a(1012)));
        this.cofactor = BigInteger.valueOf(4L);
        this.coordSystem = 6;
    }

    public final org.bouncycastle.math.field.FiniteField getField() {
        return org.bouncycastle.math.field.FiniteFields.getBinaryExtensionField(new int[] {0, 74, 233});
    }

    @Override
    public final ECCurve copy() {
        // copy builds a new curve, so the copy has its own infinity point.
        return new Sect233K1Curve();
    }

    @Override
    public final FieldElement2 fromBigInteger(BigInteger x) {
        return new Sect233FieldElement(x);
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
    public final FieldFactory createPrecomputedTable(ECPoint2[] points, int size) {
        // Each point takes four words for x followed by four words for y.
        long[] table = new long[size * 4 * 2];
        int off2 = 0;

        for (int i = 0; i < size; ++i) {
            ECPoint2 p = points[i];
            // Coordinates are cast to Sect233FieldElement, so points must use this curve's field;
            // entries of points at index size or beyond are ignored.
            LongArrayOps.copy(((Sect233FieldElement) p.x).words, table, off2);
            LongArrayOps.copy(((Sect233FieldElement) p.y).words, table, off2 + 4);
            off2 += 8;
        }

        return new Sect233K1LookupTable(this, size, table);
    }

    @Override
    public final int getFieldSize() {
        return 233;
    }

    @Override
    public final ECPoint2 getInfinity() {
        return this.infinityPoint;
    }

    @Override
    public final boolean supportsCoordinateSystem(int coord) {
        // Only coordinate system 6 is reported as supported, matching the value set in the
        // constructor.
        switch (coord) {
            case 6:
                return true;
            default:
                return false;
        }
    }

    public final boolean isKoblitzCurve() {
        return true;
    }
}
