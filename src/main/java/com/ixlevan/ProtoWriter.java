/*
 * Writes ASN.1 BER-style encodings to the wrapped stream: identifier octets through writeTag,
 * definite lengths through writeLength, and values through each EncodableValue's encodeTo, which
 * calls back into this writer. writeMessageArray uses the indefinite-length form instead. Writers
 * from newNestedWriter and newSink share the same stream, so their bytes land in call order.
 */
package com.ixlevan;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;

public class ProtoWriter {

    public final OutputStream output;

    public ProtoWriter(OutputStream os) {
        output = os;
    }

    public ProtoWriter newNestedWriter() {
        return new ProtoNestedWriter(output);
    }

    /**
     * The tag goes out as a single raw byte, so it must already combine class, form and number.
     * The bytes follow the length.
     */
    public final void writeBytesField(int tag, boolean withTag, byte[] bytes)
            throws IOException {
        if (withTag) {
            output.write(tag);
        }
        writeLength(bytes.length);
        output.write(bytes, 0, bytes.length);
    }

    /**
     * tagClass is written unchanged and must already include the constructed bit. Each item is
     * encoded with its own tag.
     */
    public final void writeMessageArray(boolean withTag, int tagClass, Item[] items)
            throws IOException {
        if (withTag) {
            output.write(tagClass);
        }
        // Indefinite length, closed by two zero bytes
        output.write(0x80);
        for (Item item : items) {
            writeTo(item.getEncodable(), true);
        }
        output.write(0);
        output.write(0);
    }

    /**
     * Lengths up to 127 use the one-byte short form. Larger ones use a count byte with the high
     * bit set, followed by the big-endian bytes: 300 (0x12C) needs 2 bytes and becomes 0x82 0x01
     * 0x2C.
     */
    public final void writeLength(int length) throws IOException {
        int i;
        if (length > 0x7f) {
            int tmp = length;
            i = 0;
            do {
                i++;
                tmp >>>= 8;
            } while (tmp != 0);
            output.write((byte) (i | 0x80));
            // Starts at the shift of the most significant nonzero byte, so no leading zero bytes
            // are written.
            int k = (i - 1) * 8;
            while (k >= 0) {
                output.write((byte) (length >> k));
                k -= 8;
            }
            return;
        }
        output.write((byte) length);
    }

    public final void writeTag(boolean withTag, int tagClass, int tagNumber)
            throws IOException {
        if (!withTag) {
            return;
        }
        // Tag numbers 0 to 30 fit inside the identifier byte. Tag 4 with class 0x00 gives 0x04.
        if (tagNumber < 0x1f) {
            output.write(tagClass | tagNumber);
            return;
        }

        output.write(tagClass | 0x1f);
        // Tag numbers 31 to 127 need one extra byte after the 0x1f marker.
        if (tagNumber < 0x80) {
            output.write(tagNumber);
            return;
        }

        // High tag number: base-128 digits, most significant first
        byte[] stack = new byte[5];
        // The low 7 bits go last without the continuation bit, and earlier digits carry 0x80. Tag
        // 200 gives stack[4]=0x48 and stack[3]=0x81, written as 0x81 0x48.
        int pos = 4;
        stack[4] = (byte) (tagNumber & 0x7f);
        do {
            tagNumber >>= 7;
            pos--;
            stack[pos] = (byte) (tagNumber & 0x7f | 0x80);
        } while (tagNumber > 0x7f);
        output.write(stack, pos, 5 - pos);
    }

    /**
     * Each element is cast to Item, so any other type throws ClassCastException partway through,
     * after earlier elements are already written.
     */
    public final void writeMessages(Enumeration records)
            throws IOException {
        while (records.hasMoreElements()) {
            writeTo(((Item) records.nextElement()).getEncodable(), true);
        }
    }

    public final void writeMessage(Item item)
            throws IOException {
        // A null item is reported as an IOException rather than a NullPointerException.
        if (item != null) {
            writeTo(item.getEncodable(), true);
        } else {
            throw new IOException(app.nativebridge.StringTable.a(5880));
        }
    }

    public void writeTo(EncodableValue value, boolean withTag)
            throws IOException {
        value.encodeTo(this, withTag);
    }

    public DerStreamWriter newSink() {
        return new DerStreamWriter(output);
    }
}
