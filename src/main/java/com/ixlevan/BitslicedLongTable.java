/*
 * Runs the same masked scan as the int table, but over longs: count entries of fourteen longs,
 * each two seven-word coordinates. Every entry is visited and only the requested one is XORed into
 * the result, which becomes a point on the stored curve with Sect409Curve.basePoints as its last
 * argument.
 */
package com.ixlevan;

/**
 * Table of precomputed points; an entry is selected with masks rather than branches.
 */
public final class BitslicedLongTable extends FieldFactory {
    public final Sect409Curve field;
    public final long[] values;
    public final int count;

    public BitslicedLongTable(Sect409Curve field, int count, long[] values) {
        this.field = field;
        this.count = count;
        this.values = values;
    }

    @Override
    public final int getFieldSize() {
        return count;
    }

    @Override
    public final ECPoint2 createElement(int position) {
        final int size = 7;

        long[] f1 = new long[size], f2 = new long[size];

        int offset = 0;
        // The mask expression is int arithmetic, so the shift distance 63 is taken mod 32, giving
        // 31. The -1 or 0 result then widens to an all-ones or zero long.
        for (int i = 0; i < count; ++i) {
            // All ones only for the entry at the requested position
            long mask1 = (i ^ position) - 1 >> 63;

            for (int j = 0; j < size; ++j) {
                f1[j] ^= values[offset + j] & mask1;
                f2[j] ^= values[offset + size + j] & mask1;
            }

            offset += size * 2;
        }

        Sect409Curve curve = field;
        return new Sect193R1Point(
                curve,
                new Sect409FieldElement(f1),
                new Sect409FieldElement(f2),
                Sect409Curve.basePoints
        );
    }
}
