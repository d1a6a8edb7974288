package com.ixlevan;

/**
 * A named parameter holding a copy of the given bytes.
 */
public final class TaggedBytes extends NamedParameter {
    public final byte[] bytes;

    /**
     * Creates a new instance with the specified name and bytes.
     *
     * @param name The name of the parameter.
     * @param bytes The bytes to store; a copy is kept.
     */
    public TaggedBytes(final String name,
                    final byte[] bytes) {
        super(name, true);

        this.bytes = ArrayUtils.copyBytes(bytes);
    }
}
