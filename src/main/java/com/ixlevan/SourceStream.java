package com.ixlevan;

import java.io.IOException;

/**
 * The values of one constructed encoding, read from a ReaderSource (a DerInputStream over its
 * contents) until it reports the end; BufferedStreamSource builds its sequence from them.
 */
public final class SourceStream {
    public final ReaderSource source;

    public SourceStream(ReaderSource source) {
        this.source = source;
    }

    public ObjectList elements() throws IOException {
        ObjectList list = new ObjectList(10);
        EncodableValue value;
        while ((value = source.readValue()) != null) {
            list.add(value);
        }
        return list;
    }
}
