package com.ixlevan;

import java.io.IOException;

/**
 * Wraps a tagged value encoder so it can be used wherever an {@code EncodableValue} is
 * expected. Builds the encoding on demand.
 */
public final class TaggedEncoder implements Item, ReaderSource {
    /** Whether the encoding is explicitly tagged. */
    public final boolean isExplicit;

    /** Tag number that annotates the wrapped value. */
    public final int tagNumber;

    /** Underlying encoder that produces the value. */
    public final TaggedValueEncoder valueEncoder;

    /**
     * Creates a tagged wrapper.
     *
     * @param explicitTagging whether the encoding should be explicitly tagged
     * @param tagNumber tag number
     * @param taggedDerEncoder encoder responsible for the payload
     */
    public TaggedEncoder(boolean explicitTagging, int tagNumber, TaggedValueEncoder taggedDerEncoder) {
        // The tag settings are fixed here, so every later encoding of this wrapper uses the same
        // tag number and tagging mode.
        this.isExplicit = explicitTagging;
        this.tagNumber = tagNumber;
        this.valueEncoder = taggedDerEncoder;
    }

    /**
     * Builds the tagged encoding using the bound tag settings.
     *
     * @return encoded ASN.1 value
     * @throws IOException when the inner encoder fails
     */
    @Override
    public EncodableValue readValue() throws IOException {
        TaggedValueEncoder derEncoder = valueEncoder;
        boolean explicit = isExplicit;
        // Nothing is cached, so every call asks valueEncoder for a fresh encoding.
        return derEncoder.encode(tagNumber, explicit);
    }

    @Override
    public EncodableValue toValue() {
        // toValue declares no IOException, so an encoding failure surfaces here as an
        // unchecked exception instead.
        try {
            return readValue();
        } catch (IOException ioException) {
            // Rethrow as an unchecked exception carrying the original message.
            throw new CauseWrappingException(ioException.getMessage());
        }
    }
}
