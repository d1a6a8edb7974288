package com.ixlevan;

/**
 * Holds a shared {@link DerSequence} instance.
 */
public final class ProviderHolder {
    /** Shared sequence instance. */
    public static final DerSequence defaultProvider;

    static {
        // Created once, when ProviderHolder is first initialized, and shared by every reader.
        defaultProvider = new DerSequence();
        new EncodableSequence();
    }
}
