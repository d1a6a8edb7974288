/*
 * Encodes an external object as one tagged element. Its content is, in order, the direct
 * reference, the indirect reference and the descriptor, each only if non-null, followed by the
 * encoding and content pair. Every part is encoded with the same format key taken from
 * StringTable. getEncodedLength produces the whole encoding just to measure it, and asStructured
 * returns the object itself.
 */
package com.ixlevan;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class RecordWriter extends ExternalObject {
    public RecordWriter(CurveIdentifier kmid, Asn1Integer kmver, EncodableValue fn, int bo, EncodableValue boo) {
        super(kmid, kmver, fn, bo, boo);
    }

    public RecordWriter(ObjectList list) {
        super(list);
    }

    @Override
    public final EncodableValue asStructured() {
        return this;
    }

    @Override
    public final int getEncodedLength() throws IOException {
        return getEncoded().length;
    }

    @Override
    public final void encodeTo(final ProtoWriter writer, final boolean tagged) throws IOException {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        byte[] bytes;
        String formatKey = app.nativebridge.StringTable.decode(8525);

        if (directReference != null) {
            bytes = directReference.getEncoded(formatKey);
            result.write(bytes);
        }

        if (indirectReference != null) {
            bytes = indirectReference.getEncoded(formatKey);
            result.write(bytes);
        }

        if (descriptor != null) {
            bytes = descriptor.getEncoded(formatKey);
            result.write(bytes);
        }
        // This part is always written, even when all three optional parts are null.
        bytes = new TaggedIntegerElement(true, encoding, content).getEncoded(formatKey);
        result.write(bytes);
        bytes = result.toByteArray();
        // The body is assembled in a buffer first because its length has to be written before the
        // body bytes.
        writer.writeTag(tagged, 32, 8);
        writer.writeLength(bytes.length);
        writer.output.write(bytes, 0, bytes.length);
    }
}
