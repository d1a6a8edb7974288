package com.ixlevan;

/**
 * Field expressions the binary-curve point formulas share.
 */
public final class BinaryPointFormulas {
    /** a^2 + b + c. */
    public static FieldElement2 squareAdd(FieldElement2 a, FieldElement2 b, FieldElement2 c) {
        return a.square().add(b).add(c);
    }
}
