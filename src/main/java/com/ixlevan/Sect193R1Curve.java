/*
 * Binary-field curve of degree 193 whose coefficients a and b and group order are decoded from
 * string table entries, with cofactor 2. Coordinate system 6 is the only one accepted, createPoint
 * and createPointWithPrecomp build EcPointJacobian points, and createPrecomputedTable packs point
 * coordinates into a long array for a lookup table.
 */
package com.ixlevan;

import java.math.BigInteger;

import app.nativebridge.StringTable;

public final class Sect193R1Curve extends ECCurve.AbstractF2m {
    /**
     * The point at infinity.
     */
    public final EcPointJacobian infinity = new EcPointJacobian(this, null, null);

    /**
     * Array holding the field element one.
     */
    public final static FieldElement2[] basePoints = new FieldElement2[]
            { new Sect193FieldElement(CurveConstants.ONE) };

    public Sect193R1Curve() {
        super(193, 15, 0, 0);

        // Signum 1 makes each decoded byte string a non-negative big integer; a and b then become
        // field elements via fromBigInteger.
        this.a = fromBigInteger(new BigInteger(1, ByteCodec.decode(StringTable.get(859))));
        this.b = fromBigInteger(new BigInteger(1, ByteCodec.decode(StringTable.get(860))));
        this.groupOrder = new BigInteger(1, ByteCodec.decode(StringTable.get(861)));
        this.cofactor = BigInteger.valueOf(2);
        this.coordSystem = 6;
    }

    @Override
    public final ECCurve copy() {
        // Builds a fresh curve, which decodes the constants again, rather than returning this.
        return new Sect193R1Curve();
    }

    @Override public final boolean supportsCoordinateSystem(int coordSystem) {
        return coordSystem == 6;
    }

    @Override
    public final FieldElement2 fromBigInteger(BigInteger x) {
        return new Sect193FieldElement(x);
    }

    @Override public final ECPoint2 createPoint(FieldElement2 x, FieldElement2 y) {
        return new EcPointJacobian(this, x, y);
    }

    @Override
    public final ECPoint2 createPointWithPrecomp(FieldElement2 x, FieldElement2 y, FieldElement2[] zs) {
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

    public final boolean isKoblitz() {
        return false;
    }

    @Override public final FieldFactory createPrecomputedTable(ECPoint2[] points, int length) {
        // Eight longs per point, four for x and four for y, so point i starts at 8*i and point 2
        // fills 16..23; each coordinate must be a Sect193FieldElement or the cast throws.
        long[] table = new long[length * 8];
        int pos = 0;
        for (int i = 0; i < length; ++i) {
            ECPoint2 p = points[i];
            LongArrayOps.copy(((Sect193FieldElement) p.x).value, table, pos);
            pos += 4;
            LongArrayOps.copy(((Sect193FieldElement) p.y).value, table, pos);
            pos += 4;
        }
        return new Sect193R1LookupTable(this, length, table);
    }
}
