package com.ixlevan;

/**
 * The curve map (x, y) -> (scalar * x, y) of an efficient endomorphism.
 */
public final class ScalePointMap {
    public final FieldElement2 scalar;

    public ScalePointMap(FieldElement2 scalar) {
        this.scalar = scalar;
    }
}
