/*
 * Structures give their value through toEncodable, and encoding, equality and hashing all go
 * through that value, so a subclass only supplies toEncodable.
 */
package com.ixlevan;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Base of every ASN.1 structure: it gives its value as an EncodableValue and encodes it.
 */
public abstract class Asn1InputStream implements Item, Encodable {
    public abstract EncodableValue toEncodable();

    @Override
    public EncodableValue toValue() {
        return toEncodable();
    }

    @Override
    public byte[] getEncoded() throws IOException {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        new ProtoWriter(bOut).writeMessage(this);
        return bOut.toByteArray();
    }

    /**
     * Only the exact string "DER" selects the writer's sink; any other name, null included, gives
     * the default encoding.
     */
    public byte[] getEncoded(String encoding) throws IOException {
        if (!"DER".equals(encoding)) {
            return getEncoded();
        }
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        new ProtoWriter(bOut).newSink().writeMessage(this);
        return bOut.toByteArray();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any Item by its value, so a structure can equal a raw value with the
        // same content.
        return o instanceof Item && toEncodable().equalsContent(((Item) o).toValue());
    }

    @Override
    public int hashCode() {
        return toEncodable().hashCode();
    }
}
