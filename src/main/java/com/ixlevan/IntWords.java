package com.ixlevan;

/**
 * Copies of 32-bit word arrays, as Secp160r2Curve packs field elements into its point table.
 */
public final class IntWords {
    /** Copies all of x into z from offset off. */
    public static void copy(int off, int[] x, int[] z) {
        System.arraycopy(x, 0, z, off, x.length);
    }
}
