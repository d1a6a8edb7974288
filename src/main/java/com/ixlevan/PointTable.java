/*
 * A lookup table of points on a Sect283 curve, stored as a flat long array with ten longs per
 * entry: five for x, then five for y. createElement scans every entry and keeps only the requested
 * one, so the table must hold at least 10 times count longs.
 */
package com.ixlevan;

public final class PointTable extends FieldFactory implements PointHolder {
  public ECPoint2.BinaryPoint[] entries = null;

    public final Sect283Curve curve;
    public final int count;
    public final long[] table;

    public PointTable() {
        this(null, 0, null);
    }

    public PointTable(Sect283Curve curve, int count, long[] table)
    {
        this.curve = curve;
        this.count = count;
        this.table = table;
    }

    /**
     * Selects the entry at the given index in constant time.
     */
    @Override
    public final ECPoint2 createElement(int index)
    {
        final long[] x = new long[5];
        final long[] y = new long[5];
        int pos = 0;

        // Every entry is visited whatever the index, and a non-negative index outside 0 to count-1
        // leaves x and y all zero.
        for (int bits = 0; bits < count; ++bits)
        {
            // (bits ^ index) - 1 is -1 only when bits equals index, and >> 31 spreads the sign
            // bit. Example: with index 2, bits 2 gives a mask of -1, while bits 3 gives 1 - 1 = 0,
            // so its mask is 0.
            long mask = (bits ^ index) - 1 >> 31;
            for (int j = 0; j < 5; ++j) {
                x[j] ^= this.table[pos + j] & mask;
                y[j] ^= this.table[pos + 5 + j] & mask;
            }

            pos += 10;
        }
        return new EcPointJacobian(this.curve, new Sect283FieldElement(x), new Sect283FieldElement(y), Sect283Curve.basePoints);
    }
    @Override
    public final int getFieldSize() {
        return this.count;
    }
}
