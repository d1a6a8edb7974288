package com.ixlevan;

/**
 * Constant-time lookup in a table of BinaryCurveParams points, each eight limbs of x then eight of
 * y.
 */
public final class BinaryLookupTable extends FieldFactory {
    public final BinaryCurveParams curve;
    public final int count;
    public final int[] table;

    public BinaryLookupTable(BinaryCurveParams curve, int count, int[] table) {
        this.curve = curve;
        this.count = count;
        this.table = table;
    }

    /** Reads every entry and keeps entry index by mask, so the time does not depend on index. */
    @Override
    public final ECPoint2 createElement(int index) {
        int[] x = new int[8];
        int[] y = new int[8];
        int pos = 0;
        for (int i = 0; i < count; ++i) {
            int mask = ((i ^ index) - 1) >> 31;
            for (int j = 0; j < 8; ++j) {
                x[j] ^= table[pos + j] & mask;
                y[j] ^= table[pos + 8 + j] & mask;
            }
            pos += 16;
        }
        return new CurvePoint(curve, new P256FieldElement(x), new P256FieldElement(y), BinaryCurveParams.PRECOMPUTED);
    }

    @Override
    public final int getFieldSize() {
        return count;
    }
}
