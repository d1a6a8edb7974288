/*
 * Picks one stored point out of a flat table of coordinates, where each entry holds an x and a y
 * of three longs each. Every entry is read and masked on each lookup, so the memory walk is the
 * same whatever digit is asked for.
 */
package com.ixlevan;

public final class CurvePointTable extends FieldFactory {

    public final Sect131R1Curve curve;
    public final int count;
    /**
     * Laid out as count entries of six longs: x limbs at offset 0 to 2, y limbs at offset 3 to 5.
     */
    public final long[] table;


    public CurvePointTable(Sect131R1Curve curve, int bytes, long[] precomputed) {
        this.curve = curve;
        this.count = bytes;
        this.table = precomputed;
    }

    @Override public int getFieldSize() {
        return count;
    }

    @Override public ECPoint2 createElement(int digit) {
        long[] xs = new long[3];
        long[] ys = new long[3];
        int offset = 0;
        // For digit in 0..count-1 exactly one entry survives its mask. Any other digit in that
        // range leaves xs and ys at zero.
        for (int i = 0; i < count; i++) {
            // all ones when i == digit, zero otherwise
            long mask = ((digit ^ i) - 1) >> 31;
            for (int j = 0; j < 3; j++) {
                xs[j] ^= table[offset + j] & mask;
                ys[j] ^= table[offset + 3 + j] & mask;
            }
            offset += 6;
        }

        return new EcPointJacobian(curve, new Sect131FieldElement(xs), new Sect131FieldElement(ys), Sect131R1Curve.basePoints);
    }
}
