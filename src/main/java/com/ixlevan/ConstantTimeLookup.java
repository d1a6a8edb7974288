/*
 * Picks one point out of a flat coordinate table without branching on the selector: every entry is
 * read and masked, and only the selected one survives. createElement builds a Jacobian point on
 * the sect131 curve from the chosen x and y. getFieldSize reports how many entries the table
 * holds.
 */
package com.ixlevan;

/**
 * Implements a table lookup in constant time.
 */
public final class ConstantTimeLookup extends FieldFactory {
    public final Sect131R1Curve field;  // Elliptic Curve.
    public final int count;
    /**
     * Each entry takes six longs: three words of x followed by three of y, so entry k starts at
     * index 6k.
     */
    public final long[] table;  // all coords for all elements.

    public ConstantTimeLookup(Sect131R1Curve curve, int count, long[] table) {
        this.field = curve;
        this.count = count;
        this.table = table;
    }

    @Override
    public final ECPoint2 createElement(int selector) {
        final long[] x = new long[3];
        final long[] y = new long[3];
        int index = 0;
        for (int count=0; count<this.count; count++) {
            long neq = (count ^ selector) - 1;
            // When count equals selector, (0 - 1) >> 31 is -1, which is all ones. For any other
            // small non-negative pair the difference is at least 0, so the mask is 0. For example,
            // count 2 with selector 2 gives mask -1, and count 2 with selector 3 gives 1 - 1 = 0.
            // A selector outside 0 to count-1 leaves x and y all zero.
            final long mask = neq >> 31;
            for (int c=0; c<3; c++) {
                x[c] ^= this.table[index+c] & mask;  // if count == selector, copy, else XOR 0.
                y[c] ^= this.table[index+3+c] & mask;
            }
            index += 6;
        }
        return new EcPointJacobian(this.field, new Sect131FieldElement(x), new Sect131FieldElement(y), Sect131R1Curve.basePoints);
    }

    @Override
    public final int getFieldSize() {
        return this.count;
    }
}
