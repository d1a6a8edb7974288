/*
 * Concatenates the encodings of a list's objects, in list order, as the contents of a constructed
 * tagged value, and writes that value with an indefinite length. encodeAll runs inside the super
 * call, so the contents are fixed at construction and encodeTo only reads them back.
 */
package com.ixlevan;

import app.nativebridge.StringTable;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Constructed tagged value whose contents are the concatenated encodings of a list of objects.
 */
public final class ConstructedBytes extends TaggedValue {
    public ConstructedBytes(final int tagNumber, final ObjectList objectList) {
        super(tagNumber, true, encodeAll(objectList));
    }

    public static byte[] encodeAll(final ObjectList objectList) {
        final ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        // Every element is cast to Asn1InputStream, so an element of another type throws
        // ClassCastException.
        for (int i = 0; i != objectList.count; i++) {
            try {
                final byte[] objectBytes = ((Asn1InputStream) objectList.get(i)).getEncoded(StringTable.a(4024));
                bOut.write(objectBytes);
            } catch (final IOException e) {
                // One failing element aborts the whole encoding with an unchecked exception.
                throw new CauseWrappingException(StringTable.a(4025) + e, e);
            }
        }
        return bOut.toByteArray();
    }

    /**
     * Writes the tag, an indefinite length marker, the contents and two end-of-contents octets.
     */
    @Override
    public final void encodeTo(final ProtoWriter out, final boolean withTag) throws IOException {
        // 96 is 0x60, the application-class bits plus the constructed bit; 64 is 0x40, application
        // class alone.
        final int classBits = constructed ? 96 : 64;

        final int tagNumber = this.tag;

        final byte[] bytes = this.contents;

        out.writeTag(withTag, classBits, tagNumber);
        out.output.write(0x80);

        final int length = bytes.length;

        out.output.write(bytes, 0, length);
        // Two zero octets end the indefinite-length contents begun by 0x80.
        out.output.write(0);
        out.output.write(0);
    }
}
