package com.ixlevan;

/**
 * Constant-time lookup in a table of BinaryCurve571 points, each nine limbs of x then nine of y.
 */
public final class PrecomputedMultiplier extends FieldFactory {
    public final BinaryCurve571 curve;
    public final int count;
    public final long[] table;

    public PrecomputedMultiplier(BinaryCurve571 curve, int count, long[] table) {
        this.curve = curve;
        this.count = count;
        this.table = table;
    }

    /** Reads every entry and keeps entry i by mask, so the time does not depend on i. */
    @Override
    public final ECPoint2 createElement(int i) {
        long[] x = LongArrayEncoder.newLimbs();
        long[] y = LongArrayEncoder.newLimbs();
        int pos = 0;
        for (int j = 0; j < count; ++j) {
            long mask = ((j ^ i) - 1) >> 31;
            for (int k = 0; k < 9; ++k) {
                x[k] ^= table[pos + k] & mask;
                y[k] ^= table[pos + 9 + k] & mask;
            }
            pos += 18;
        }
        return curve.createPoint(new Sect571FieldElement(x), new Sect571FieldElement(y));
    }

    @Override
    public final int getFieldSize() {
        return count;
    }
}
