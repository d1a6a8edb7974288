/*
 * Defines a binary-field elliptic curve with a 233-bit field whose constants a, b, group order and
 * cofactor are all fixed in the constructor. Every point it creates is an EcPointJacobian, and
 * every field element is a Sect233FieldElement. createPrecomputedTable flattens a run of points
 * into one long array for a lookup table.
 */
package com.ixlevan;

import app.nativebridge.StringTable;
import java.math.BigInteger;

public final class BinaryCurve233 extends ECCurve.AbstractF2m {

    /**
     * Shared point at infinity for this curve instance, with null coordinates; getInfinity always
     * returns this same object.
     */
    public final EcPointJacobian infinity;

    public BinaryCurve233() {
        super(233, 74, 0, 0);
        // Built before a and b are assigned, so constructing it must not read them.
        this.infinity = new EcPointJacobian(this, null, null);

        this.a = fromBigInteger(BigInteger.valueOf(1L));
        this.b = fromBigInteger(new BigInteger(1, ByteCodec.decode(StringTable.lookup(736))));
        this.groupOrder = new BigInteger(1, ByteCodec.decode(StringTable.lookup(737)));
        this.cofactor = BigInteger.valueOf(2L);

        // supportsCoordinateSystem accepts only this same value, so the two must stay in step.
        this.coordSystem = 6;
    }

    @Override
    public ECCurve copy() {
        // Builds a fresh curve with the same fixed constants instead of sharing this instance.
        return new BinaryCurve233();
    }

    @Override
    public boolean supportsCoordinateSystem(int coord) {
        return coord == 6;
    }

    public boolean isPrimeField() {
        return false;
    }

    @Override
    public int getFieldSize() {
        return 233;
    }

    @Override
    public FieldElement2 fromBigInteger(BigInteger x) {
        return new Sect233FieldElement(x);
    }

    @Override
    public ECPoint2 getInfinity() {
        return infinity;
    }

    @Override
    public ECPoint2 createPointWithPrecomp(FieldElement2 x, FieldElement2 y, FieldElement2[] zs) {
        return new EcPointJacobian(this, x, y, zs);
    }

    @Override
    public ECPoint2 createPoint(FieldElement2 x, FieldElement2 y) {
        return new EcPointJacobian(this, x, y);
    }

    /**
     * Single-element array holding the field element one.
     */
    public static final FieldElement2[] precomputedBase = new FieldElement2[]{
        new Sect233FieldElement(CurveConstants.ONE)
    };

    /**
     * Packs points[0..depth-1] into 8 longs each: point i's x words start at 8i and its y words at
     * 8i+4. For example, depth 3 needs 24 longs, and point 2 fills slots 16 to 23. points must
     * hold at least depth entries, and each coordinate must be a Sect233FieldElement or the casts
     * fail.
     */
    @Override
    public FieldFactory createPrecomputedTable(ECPoint2[] points, int depth) {
        // Four longs for x and four for y per point
        long[] data = new long[depth * 8];
        int idx = 0;

        for (int i = 0; i < depth; ++i) {
            ECPoint2 point = points[i];
            Sect233FieldElement x = (Sect233FieldElement) point.x;
            Sect233FieldElement y = (Sect233FieldElement) point.y;
            LongArrayOps.copy(x.words, data, idx);
            LongArrayOps.copy(y.words, data, idx + 4);
            idx += 8;
        }

        return new BinaryCurve233LookupTable(this, depth, data);
    }
}
