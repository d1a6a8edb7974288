/*
 * Reads every byte of the source's stream into an octet-string value; toValue turns an IOException
 * into an IllegalStateException carrying only its message.
 */
package com.ixlevan;

import java.io.IOException;

public final class InputStreamAdapter implements Item, ReaderSource {

    public final StreamSource stream;

    public InputStreamAdapter(StreamSource stream) {
        this.stream = stream;
    }

    @Override
    public final EncodableValue readValue() throws IOException {
        return new OctetStringValue2(StreamUtils.readAll(stream.openStream()));
    }

    @Override
    public final EncodableValue toValue() {
        try {
            return readValue();
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }
}
