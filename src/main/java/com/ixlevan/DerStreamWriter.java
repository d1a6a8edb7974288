/*
 * Encodes a value by handing its asStructured() form this writer through encodeTo, so each value
 * writes itself.
 */
package com.ixlevan;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes each value in its DER form.
 */
public class DerStreamWriter extends ProtoWriter {
    public DerStreamWriter(OutputStream os) {
        super(os);
    }

    @Override
    public void writeTo(EncodableValue value, boolean withTag) throws IOException {
        value.asStructured().encodeTo(this, withTag);
    }
}
