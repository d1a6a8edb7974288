package com.ixlevan;

public final class PrecomputedTable extends FieldFactory {
    public final int size;
    public final Curve384 curve;
    public final int[] table;

    public PrecomputedTable(Curve384 curve, int size, int[] table) {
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
            final int mask = (xor - 1) >> 31;
            for (int j = 0; j < 12; ++j) {
                x[j] ^= table[tableOffset + j] & mask;
                y[j] ^= table[tableOffset + 12 + j] & mask;
            }
            tableOffset += 24;
        }

        return new Curve384Point(curve, new RawFieldElement(x), new RawFieldElement(y), Curve384.basePoints);
    }
}
