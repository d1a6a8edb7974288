package com.ixlevan;

/**
 * Checks a curve's base point as the named-curve registries build it, and sizes the window of
 * ScalarMultiplier's width-w NAF.
 */
public final class CurvePointValidator {
    /** The scalar bit lengths from which each next window width pays off (width 2 below 13). */
    public static final int[] cutoffs = {13, 41, 121, 337, 897, 2305};

    public static final int[] emptyDigits = new int[0];

    /** The window width for a scalar of the given bit length: 2 to maxWidth, by the cutoffs. */
    public static int windowSize(int bits, int maxWidth, int[] cutoffs) {
        int w = 0;
        while (w < cutoffs.length && bits >= cutoffs[w]) {
            ++w;
        }
        return Math.max(2, Math.min(maxWidth, w + 2));
    }

    /** Throws when the point is not on its curve. */
    public static void validate(ECPoint2 point) {
        if (!point.isValid()) {
            throw new IllegalArgumentException();
        }
    }
}
