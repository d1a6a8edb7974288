/*
 * Defines a 256-bit prime-field curve: the constructor loads coefficients a and b, the group order
 * and cofactor 1, and fixes coordinate system 2 as the only one supported. Points are CurvePoint
 * objects sharing one infinity instance. Helpers build packed point tables and random nonzero
 * field elements from 8-limb values.
 */
package com.ixlevan;

import app.nativebridge.StringTable;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Prime-field elliptic curve with 256-bit field elements.
 */
public final class P256Curve extends ECCurve.AbstractFp {
    /**
     * Used as the field modulus: it is passed to the superclass constructor and measured by
     * getFieldSize.
     */
    public static final BigInteger order = P256FieldElement.prime;

    public static final FieldElement2[] basePoints = new FieldElement2[]
            {
                    new P256FieldElement(CurveConstants.ONE),
            };
    public final CurvePoint infinity;

    public P256Curve() {
        super(order);
        this.infinity = new CurvePoint(this, null, null);
        this.a = fromBigInteger(new BigInteger(1, ByteCodec.decodeHex(StringTable.a(2972))));
        this.b = fromBigInteger(new BigInteger(1, ByteCodec.decodeHex(StringTable.a(2973))));
        this.groupOrder = new BigInteger(1, ByteCodec.decodeHex(StringTable.a(2974)));
        this.cofactor = BigInteger.valueOf(1);
        this.coordSystem = 2;
    }

    @Override
    public ECCurve copy() {
        return new P256Curve();
    }

    @Override
    public boolean supportsCoordinateSystem(int coord) {
        return coord == 2;
    }

    @Override
    public FieldElement2 fromBigInteger(BigInteger x) {
        return new P256FieldElement(x);
    }

    @Override
    public ECPoint2 createPoint(FieldElement2 x, FieldElement2 y) {
        return new CurvePoint(this, x, y);
    }

    @Override
    public ECPoint2 createPointWithPrecomp(FieldElement2 x, FieldElement2 y, FieldElement2[] zs) {
        return new CurvePoint(this, x, y, zs);
    }

    @Override
    public FieldFactory createPrecomputedTable(ECPoint2[] points, int offset) {
        // Packs the x limbs, then the y limbs, of each of the first offset points, 16 ints per
        // point: the point at index 2 fills t[32..39] with x and t[40..47] with y.
        int[] t = new int[offset * 16];

        int pos = 0;
        for (int i = 0; i < offset; ++i) {
            ECPoint2 p = points[i];

            LongArrayOps.copyLimbs(pos, ((P256FieldElement)p.x).limbs, t);
            LongArrayOps.copyLimbs(pos + 8, ((P256FieldElement) p.y).limbs, t);

            pos += 16;
        }

        return new PrecomputedTable(this, offset, t);
    }

    @Override
    public FieldElement2 createRandomPoint(SecureRandom random) {
        int[] r = new int[8];
        // Rejection sampling: 32 random bytes become 8 limbs, redrawn until they are below the
        // prime, and the outer loop also redraws zero, so the result is uniform over 1 to p − 1.
        do {
            byte[] bytes = new byte[32];
            do {
                random.nextBytes(bytes);
                int j = 0;
                for (int i = 0; i < 8; i++) {
                    r[i] = IntPacker.readInt(j, bytes);
                    j += 4;
                }
            } while (FieldElementCodec.lessThan(8, r, ModularIntMath.primeLimbs) == 0);
        }
        while (ModularIntMath.zeroMask(r) != 0);

        return new P256FieldElement(r);
    }

    @Override
    public int getFieldSize() {
        return order.bitLength();
    }

    @Override
    public ECPoint2 getInfinity() {
        return this.infinity;
    }
}
