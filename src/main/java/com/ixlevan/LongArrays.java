package com.ixlevan;

/**
 * Copies of 64-bit word arrays, as the binary curves pack field elements into their point tables.
 */
public final class LongArrays {
    /** Copies all of x into z from offset off. */
    public static void copy(long[] x, long[] z, int off) {
        System.arraycopy(x, 0, z, off, x.length);
    }
}
