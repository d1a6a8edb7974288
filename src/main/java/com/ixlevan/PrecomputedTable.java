/*
 * Holds size points as a flat int array, 24 ints each (x then y, 12 apiece), and reads one back by
 * scanning every entry, with no branch or access that depends on the index.
 */
package com.ixlevan;

public final class PrecomputedTable extends FieldFactory {
    public final int size;
    public final P256Curve curve;
    public final int[] table;

    public PrecomputedTable(P256Curve curve, int size, int[] table) {
        this.curve = curve;
        this.size = size;
        this.table = table;
    }

    @Override
    public final int getFieldSize() {
        return size;
    }

    @Override
    public final ECPoint2 createElement(int index) {
        int[] x = new int[12];
        int[] y = new int[12];
        int tableOffset = 0;
        for (int i = 0; i < size; ++i) {
            // all-ones mask only for the entry whose position equals index
            final int xor = i ^ index;
            // With index in 0..size-1, xor is 0 only at the match, where 0 - 1 = -1 shifts to all
            // ones; index 2 at i 3 gives xor 1, so the mask is 0.
            final int mask = (xor - 1) >> 31;
            for (int j = 0; j < 12; ++j) {
                x[j] ^= table[tableOffset + j] & mask;
                y[j] ^= table[tableOffset + 12 + j] & mask;
            }
            tableOffset += 24;
        }

        return new CurvePoint(curve, new P256FieldElement(x), new P256FieldElement(y), P256Curve.basePoints);
    }
}
