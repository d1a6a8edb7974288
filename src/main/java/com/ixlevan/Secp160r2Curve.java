package com.ixlevan;

import app.nativebridge.StringTable;

import java.math.BigInteger;

/**
 * Curve over a prime field whose elements are stored as five 32-bit words.
 */
public final class Secp160r2Curve extends ECCurve.AbstractFp {
    /** Value passed to the base curve constructor; its bit length is the field size. */
    public static final BigInteger order = Prime160FieldElement.modulus;

    /** Single-element array holding the field element one. */
    public static final FieldElement2[] basePoints = {new Prime160FieldElement(CurveConstants.ONE)};

    /** Point at infinity. */
    public final Sect257Point infinityPoint;

    /**
     * Initializes the curve parameters and cached infinity point.
     */
    public Secp160r2Curve() {
        // super(order) must run before anything else. The base constructor receives the value
        // whose bit length getFieldSize reports.
        super(order);
        // The infinity point is built once per curve, so getInfinity returns the same instance on
        // every call.
        infinityPoint = new Sect257Point(this, null, null);

        a = fromBigInteger(new BigInteger(1, ByteCodec.decode(StringTable.get(4941))));
        b = fromBigInteger(new BigInteger(1, ByteCodec.decode(StringTable.get(4942))));
        groupOrder = new BigInteger(1, ByteCodec.decode(StringTable.get(4943)));
        // With a cofactor of 1, the group order here is the whole point count.
        cofactor = BigInteger.valueOf(1);
        // Must stay equal to the single value that supportsCoordinate accepts.
        coordSystem = 2;
    }

    @Override
    public int getFieldSize() {
        // A modulus with a bit length of 160 gives a field size of 160.
        return order.bitLength();
    }

    @Override
    public ECCurve copy() {
        return new Secp160r2Curve();
    }

    @Override
    public FieldElement2 fromBigInteger(BigInteger value) {
        return new Prime160FieldElement(value);
    }

    @Override
    public ECPoint2 createPoint(FieldElement2 x, FieldElement2 y) {
        return new Sect257Point(this, x, y);
    }

    @Override
    public ECPoint2 createPointWithPrecomp(FieldElement2 x, FieldElement2 y, FieldElement2[] zs) {
        return new Sect257Point(this, x, y, zs);
    }

    @Override
    public FieldFactory createPrecomputedTable(ECPoint2[] points, int count) {
        // Each point takes ten words: five for x, then five for y.
        int[] temporary = new int[count * 10];
        // Point i puts x at words 10*i to 10*i+4 and y at 10*i+5 to 10*i+9, so point 2 uses 20 and
        // 25. points must hold at least count entries with Prime160FieldElement coordinates, or
        // the casts throw.
        int pos = 0;
        for (int i = 0; i < count; ++i) {
            ECPoint2 point = points[i];
            IntWords.copy(pos, ((Prime160FieldElement)point.x).words, temporary);
            IntWords.copy(pos + 5, ((Prime160FieldElement)point.y).words, temporary);
            pos += 10;
        }
        return new Secp160r2LookupTable(this, count, temporary);
    }

    @Override
    public ECPoint2 getInfinity() {
        return infinityPoint;
    }

    @Override
    public boolean supportsCoordinateSystem(int coordinate) {
        return coordinate == 2;
    }
}
