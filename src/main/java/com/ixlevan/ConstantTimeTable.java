package com.ixlevan;

import java.math.BigInteger;

/**
 * The table holds entryCount entries, each an x then a y of entryBytes bytes. Its length must be
 * at least 2 * entryCount * entryBytes.
 */
public final class ConstantTimeTable extends FieldFactory {
    public final ECCurve curve;
    public final int entryCount;
    public final int entryBytes;
    public final byte[] table;

    public ConstantTimeTable(ECCurve curve, int entryCount, int entryBytes, byte[] table) {
        this.curve = curve;
        this.entryCount = entryCount;
        this.entryBytes = entryBytes;
        this.table = table;
    }

    @Override
    public final ECPoint2 createElement(int entry) {
        int xOffset = 0;
        byte[] xBytes = new byte[entryBytes];
        byte[] yBytes = new byte[entryBytes];

        // Iterate over every entry in the table
        for (int i = 0; i < entryCount; i++) {
            // All 1's if this is the entry indexed, otherwise all 0's
            int equals = (i ^ entry) - 1;
            // For non-negative i and entry that differ, (i ^ entry) - 1 is non-negative and shifts
            // to 0. When they are equal, -1 stays -1. An out-of-range entry matches nothing and
            // yields zero coordinates.
            equals >>= 31;

            // The mask lets only the indexed entry's x and y bytes through,
            // while every entry is still read so the timing does not depend on the index
            for (int b = 0; b < entryBytes; b++) {
                xBytes[b] ^= table[xOffset + b] & (byte) equals;
                yBytes[b] ^= table[entryBytes + xOffset + b] & (byte) equals;
            }

            xOffset += entryBytes * 2;
        }

        // Coordinate bytes are read as unsigned big-endian numbers.
        return curve.createPoint(
                curve.fromBigInteger(new BigInteger(1, xBytes)),
                curve.fromBigInteger(new BigInteger(1, yBytes))
        );
    }

    @Override
    public final int getFieldSize() {
        return entryCount;
    }
}
