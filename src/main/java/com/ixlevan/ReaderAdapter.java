/*
 * Adapts a SourceStream to ReaderSource by wrapping its elements in a RecordWriter. readValue
 * reports bad input as DecodingException, while toValue returns the same result without checked
 * exceptions, wrapping any IOException or IllegalArgumentException in CauseWrappingException with
 * a fixed table message.
 */
package com.ixlevan;

import java.io.IOException;

import app.nativebridge.StringTable;

public final class ReaderAdapter implements Item, ReaderSource {
    public final SourceStream source;

    public ReaderAdapter(SourceStream source) {
        this.source = source;
    }

    @Override
    public final EncodableValue readValue() throws IOException {
        try {
            // An IllegalArgumentException from elements or from the RecordWriter constructor
            // becomes a DecodingException that keeps its message.
            return new RecordWriter(this.source.elements());
        } catch (IllegalArgumentException e) {
            throw new DecodingException(e.getMessage(), e);
        }
    }

    @Override
    public final EncodableValue toValue() {
        String message = StringTable.get(8102);
        try {
            return readValue();
        } catch (IOException e) {
            throw new CauseWrappingException(message, e);
        } catch (IllegalArgumentException e2) {
            throw new CauseWrappingException(message, e2);
        }
    }
}
