package com.ixlevan;

/**
 * Table of precomputed points; an entry is selected with masks rather than branches.
 */
public final class BitslicedIntTable extends FieldFactory {
    public final Sect283Curve field;
    public final int[] values;
    public final int count;

    public BitslicedIntTable(Sect283Curve field, int count, int[] values) {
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

        int[] f1 = new int[size], f2 = new int[size];

        int offset = 0;
        for (int i = 0; i < count; ++i) {
            // All ones only for the entry at the requested position
            int mask = (i ^ position) - 1 >> 31;

            for (int j = 0; j < size; ++j) {
                f1[j] ^= values[offset + j] & mask;
                f2[j] ^= values[offset + size + j] & mask;
            }

            offset += size * 2;
        }

        Sect283Curve curve = field;
        return new Sect283Point(
                curve,
                new Sect283FieldElement(f1),
                new Sect283FieldElement(f2),
                Sect283Curve.basePoints
        );
    }
}
