package com.ixlevan;

/**
 * Constant-time lookup in a table of Secp521r1Curve points, each seventeen words of x then
 * seventeen of y.
 */
public final class Secp521r1LookupTable extends FieldFactory {
    public final Secp521r1Curve curve;
    public final int count;
    public final int[] table;

    public Secp521r1LookupTable(Secp521r1Curve curve, int count, int[] table) {
        this.curve = curve;
        this.count = count;
        this.table = table;
    }

    /** Reads every entry and keeps entry index by mask, so the time does not depend on index. */
    @Override
    public final ECPoint2 createElement(int index) {
        int[] x = new int[17];
        int[] y = new int[17];
        int pos = 0;
        for (int i = 0; i < count; ++i) {
            int mask = ((i ^ index) - 1) >> 31;
            for (int j = 0; j < 17; ++j) {
                x[j] ^= table[pos + j] & mask;
                y[j] ^= table[pos + 17 + j] & mask;
            }
            pos += 34;
        }
        return new Sect257Point(curve, new Secp521r1FieldElement(x), new Secp521r1FieldElement(y), Secp521r1Curve.basePoints);
    }

    @Override
    public final int getFieldSize() {
        return count;
    }
}
