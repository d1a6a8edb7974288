/*
 * Stores count points packed ten words each, x before y, and returns the point at an index by
 * reading every entry, so the memory touched does not depend on the index.
 */
package com.ixlevan;

public final class Secp160r2LookupTable extends FieldFactory {
    public Secp160r2LookupTable(Secp160r2Curve curve, int wordNum, int[] table2) {
        super();

        this.curve = curve;
        this.table = table2;
        this.size = wordNum;
    }

    @Override
    public final ECPoint2 createElement(int index) {
        int[] x = new int[5];
        int[] y = new int[5];

        int k = 0;
        for (int i = 0; i < size; i++) {
            // Constant-time lookup: mask is all ones only for the entry at index
            int xor = (i ^ index) - 1;
            int mask = xor >> 31;
            for (int j = 0; j < 5; j++) {
                x[j] ^= table[(k + j)] & mask;
                y[j] ^= table[(k + 5 + j)] & mask;
            }
            k += 10;
        }

        // basePoints supplies Z = one, so the returned point is affine.
        return new Sect257Point(curve, new Prime160FieldElement(x), new Prime160FieldElement(y), Secp160r2Curve.basePoints);
    }

    @Override
    public final int getFieldSize() {
        return size;
    }

    public final Secp160r2Curve curve;
    public final int size;
    public final int[] table;
}
