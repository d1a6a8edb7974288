package com.ixlevan;

/**
 * Checks a curve's base point as the named-curve registries build it.
 */
public final class CurvePointValidator {
    /** Throws when the point is not on its curve. */
    public static void validate(ECPoint2 point) {
        if (!point.isValid()) {
            throw new IllegalArgumentException();
        }
    }
}
