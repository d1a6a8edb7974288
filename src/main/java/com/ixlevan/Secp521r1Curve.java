/*
 * Describes a prime curve over Secp521r1FieldElement's field. The constructor decodes a, b and the
 * group order from string-table entries, and field elements and points are built as
 * Secp521r1FieldElement and Sect257Point. createPrecomputedTable packs points into a flat int
 * table that Secp521r1LookupTable reads back. createRandomPoint returns a random nonzero field
 * element, not a point.
 */
package com.ixlevan;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class Secp521r1Curve extends ECCurve.AbstractFp {
    /**
     * The field prime Q, 2^521 - 1, is passed to the superclass and used by getFieldSize, so
     * getFieldSize returns 521.
     */
    public static final BigInteger order = Secp521r1FieldElement.Q;
    /**
     * Every point that Secp521r1LookupTable returns uses this one shared array as its Z array.
     */
    public static final FieldElement2[] basePoints = new FieldElement2[]{new Secp521r1FieldElement(CurveConstants.ONE)};
    /**
     * Each curve instance, including one made by copy, has its own infinity point, whose
     * coordinates are null.
     */
    public final Sect257Point infinity = new Sect257Point(this, null, null);

    public Secp521r1Curve() {
        super(order);
        this.a = fromBigInteger(new BigInteger(1, ByteCodec.decode(app.nativebridge.StringTable.a(6897))));
        this.b = fromBigInteger(new BigInteger(1, ByteCodec.decode(app.nativebridge.StringTable.a(6898))));
        this.groupOrder = new BigInteger(1, ByteCodec.decode(app.nativebridge.StringTable.a(6899)));
        this.cofactor = BigInteger.valueOf(1);
        // supportsCoordinateSystem accepts only this same value.
        this.coordSystem = 2;
    }

    @Override
    public final int getFieldSize() {
        return order.bitLength();
    }

    @Override
    public final ECCurve copy() {
        return new Secp521r1Curve();
    }

    @Override
    public final ECPoint2 getInfinity() {
        return this.infinity;
    }

    @Override
    public final boolean supportsCoordinateSystem(int coord) {
        return coord == 2;
    }

    @Override
    public final FieldElement2 fromBigInteger(BigInteger bigInteger) {
        return new Secp521r1FieldElement(bigInteger);
    }

    @Override
    public final ECPoint2 createPoint(FieldElement2 x, FieldElement2 y) {
        return new Sect257Point(this, x, y);
    }

    @Override
    public final ECPoint2 createPointWithPrecomp(FieldElement2 x, FieldElement2 y, FieldElement2[] zs) {
        return new Sect257Point(this, x, y, zs);
    }

    @Override
    public final FieldFactory createPrecomputedTable(ECPoint2[] points, int len) {
        // Each point takes 34 ints, 17 words of x and then 17 of y, and Z is not stored. For
        // example, len 3 gives 102 ints, and point 2 fills 68 to 84 with x and 85 to 101 with y.
        int[] table = new int[(len * 34)];
        int pos = 0;
        for (int i = 0; i < len; i++) {
            ECPoint2 point = points[i];
            System.arraycopy(((Secp521r1FieldElement) point.x).words, 0, table, pos, 17);
            System.arraycopy(((Secp521r1FieldElement) point.y).words, 0, table, pos + 17, 17);
            pos += 34;
        }
        return new Secp521r1LookupTable(this, len, table);
    }

    @Override
    public final FieldElement2 createRandomPoint(SecureRandom random) {
        int[] words = new int[17];
        // The outer loop draws again while Secp521r1Field.isZero reports a nonzero result, so the
        // returned words are never zero.
        do {
            // The 68 bytes give seventeen 4-byte words, read at offsets 0, 4, and so on up to 64.
            byte[] bytes = new byte[68];
            // After masking, word 16 holds only 9 bits, so the value is below 2^521. This loop
            // draws again while FieldElementCodec.lessThan against PRIME returns 0.
            do {
                random.nextBytes(bytes);
                int n4 = 0;
                for (int i = 0; i < 17; i++) {
                    words[i] = IntPacker.readInt(n4, bytes);
                    n4 += 4;
                }
                // Keep only the low 9 bits of the top word
                words[16] = (int) (((long) words[16]) & 511);
            } while (FieldElementCodec.lessThan(17, words, Secp521r1Field.PRIME) == 0);
        } while (Secp521r1Field.isZero(words) != 0);
        return new Secp521r1FieldElement(words);
    }
}
