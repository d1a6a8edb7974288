/*
 * Holds count precomputed points in one flat int array, fourteen words per entry (two seven-word
 * coordinates). It rebuilds the entry at a position by visiting every entry and keeping only the
 * chosen one through masks, so the loads do not depend on the position.
 */
package com.ixlevan;

/**
 * Table of precomputed points; an entry is selected with masks rather than branches.
 */
public final class BitslicedIntTable extends FieldFactory {
    public final ECCurve field;
    public final int[] values;
    public final int count;

    public BitslicedIntTable(ECCurve field, int count, int[] values) {
        this.field = field;
        this.count = count;
        this.values = values;
    }

    @Override
    public final int getFieldSize() {
        return count;
    }

    @Override
    public final ECPoint2 createElement(int position) {
        final int size = 7;

        // Both coordinates start at zero, so XORing in masked entries leaves exactly the chosen
        // entry. A position of count or more matches no entry and yields two all-zero coordinates.
        int[] f1 = new int[size], f2 = new int[size];

        int offset = 0;
        // Mask example: i = 3 and position = 3 give (0 - 1) >> 31 = -1, while i = 2 gives (1 - 1)
        // >> 31 = 0, because subtraction binds tighter than the shift.
        for (int i = 0; i < count; ++i) {
            // All ones only for the entry at the requested position
            int mask = (i ^ position) - 1 >> 31;

            for (int j = 0; j < size; ++j) {
                f1[j] ^= values[offset + j] & mask;
                f2[j] ^= values[offset + size + j] & mask;
            }

            // values must hold at least count * 14 ints.
            offset += size * 2;
        }

        ECCurve curve = field;
        return new Secp224r1Point(
                curve,
                new Secp224r1FieldElement(f1),
                new Secp224r1FieldElement(f2),
                new FieldElement2[] {new Secp224r1FieldElement(CurveConstants.ONE)}
        );
    }
}
