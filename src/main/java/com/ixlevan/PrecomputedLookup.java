/*
 * Table of count precomputed points, each stored as twelve ints: six x limbs, then six y limbs.
 * createElement picks entry i without branching on i. It wraps the coordinates as
 * Secp192k1FieldElement values in a Sect257Point on the given curve.
 */
package com.ixlevan;

public final class PrecomputedLookup extends FieldFactory {
    public final int count;
    public final ECCurve curve;
    public final int[] table;

    public PrecomputedLookup(ECCurve c, int i, int[] ints) {
        this.curve = c;
        this.count = i;
        this.table = ints;
    }

    @Override
    public final int getFieldSize() {
        return this.count;
    }

    // Constant-time selection: every entry is read, only the matching one is kept.
    @Override
    public final ECPoint2 createElement(int i) {
        int j;
        int[] xLimbs = new int[6];
        int[] yLimbs = new int[6];
        int relOff = 0;
        for (int idx = 0; idx < this.count; idx++) {
            // For idx equal to i, 0 - 1 gives -1 and the shift keeps all ones; for other
            // non-negative values idx ^ i is positive, so the mask is 0. An i outside 0..count-1
            // therefore yields all-zero limbs.
            int mask = (idx ^ i) - 1 >> 31;
            for (j = 0; j < 6; j++) {
                xLimbs[j] = xLimbs[j] ^ (this.table[relOff + j] & mask);
                yLimbs[j] = yLimbs[j] ^ (this.table[(relOff + 6) + j] & mask);
            }
            relOff += 12;
        }
        return new Sect257Point(this.curve, new Secp192k1FieldElement(xLimbs), new Secp192k1FieldElement(yLimbs));
    }
}
