/*
 * Multiplies a 16-byte block in place, using table rows picked by each byte from last to first.
 * After each row the accumulator shifts one byte and folds the dropped bits back in. The table
 * needs at least 256 rows.
 */
package com.ixlevan;

public final class GhashMultiplier {
    public long[][] table;
    public byte[] buffer;

    public final void multiplyH(byte[] y) {

        long[] t = this.table[y[15] & 0xFF];
        long z0 = t[0];
        long z1 = t[1];

        for (int i = 14; i >= 0; --i) {
            t = this.table[y[i] & 0xFF];

            long c = z1 << 56;

            z1 = (z1 >>> 8 | z0 << 56) ^ t[1];
            z0 = t[0] ^ (z0 >>> 8) ^ c ^ (c >>> 1) ^ (c >>> 2) ^ (c >>> 7);
        }

        IntPacker.packLong(0, z0, y);
        IntPacker.packLong(8, z1, y);
    }
}
