package com.ixlevan;

/**
 * Factory for {@link XorCipher} instances.
 */
public final class BuilderFactory {
    /**
     * Creates a new instance.
     *
     * @return new {@link XorCipher}
     */
    public static XorCipher newBuilder() {
        // Each call returns a new XorCipher, so no instance is shared between callers.
        return new XorCipher();
    }
}
