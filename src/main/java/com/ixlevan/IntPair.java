package com.ixlevan;

/**
 * Remaining and maximum attempt counts of a session; remaining is updated as attempts fail.
 */
public final class IntPair {
    public int remaining;
    public final int max;

    public IntPair(int remaining, int max) {
        this.remaining = remaining;
        this.max = max;
    }
}
