package com.ixlevan;

/**
 * Constant-time lookup in a table of BinaryCurve233 points, each four words of x then four of y.
 */
public final class BinaryCurve233LookupTable extends FieldFactory {
    public final BinaryCurve233 curve;
    public final int count;
    public final long[] table;

    public BinaryCurve233LookupTable(BinaryCurve233 curve, int count, long[] table) {
        this.curve = curve;
        this.count = count;
        this.table = table;
    }

    /** Reads every entry and keeps entry index by mask, so the time does not depend on index. */
    @Override
    public final ECPoint2 createElement(int index) {
        long[] x = new long[4];
        long[] y = new long[4];
        int pos = 0;
        for (int i = 0; i < count; ++i) {
            long mask = ((i ^ index) - 1) >> 31;
            for (int j = 0; j < 4; ++j) {
                x[j] ^= table[pos + j] & mask;
                y[j] ^= table[pos + 4 + j] & mask;
            }
            pos += 8;
        }
        return new EcPointJacobian(curve, new Sect233FieldElement(x), new Sect233FieldElement(y), BinaryCurve233.precomputedBase);
    }

    @Override
    public final int getFieldSize() {
        return count;
    }
}
