/*
 * Writes a value by asking its encodable form to encode itself into this writer, passing the tag
 * flag through unchanged.
 */
package com.ixlevan;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes each value in its definite-length form.
 */
public class ProtoNestedWriter extends ProtoWriter {
    public ProtoNestedWriter(OutputStream os) {
        super(os);
    }

    @Override
    public void writeTo(EncodableValue value, boolean withTag) throws IOException {
        value.asEncodable().encodeTo(this, withTag);
    }
}
