package com.ixlevan;

/**
 * Constant-time lookup in a table of Sect131R1Curve points, each three words of x then three of y.
 */
public final class Sect131LookupTable extends FieldFactory {
    public final Sect131R1Curve curve;
    public final int count;
    public final long[] table;

    public Sect131LookupTable(Sect131R1Curve curve, int count, long[] table) {
        this.curve = curve;
        this.count = count;
        this.table = table;
    }

    /** Reads every entry and keeps entry index by mask, so the time does not depend on index. */
    @Override
    public final ECPoint2 createElement(int index) {
        long[] x = new long[3];
        long[] y = new long[3];
        int pos = 0;
        for (int i = 0; i < count; ++i) {
            long mask = ((i ^ index) - 1) >> 31;
            for (int j = 0; j < 3; ++j) {
                x[j] ^= table[pos + j] & mask;
                y[j] ^= table[pos + 3 + j] & mask;
            }
            pos += 6;
        }
        return new EcPointJacobian(curve, new Sect131FieldElement(x), new Sect131FieldElement(y), Sect131R1Curve.basePoints);
    }

    @Override
    public final int getFieldSize() {
        return count;
    }
}
