/*
 * Parses one value at a time as tag, length, then contents. Primitive values become Asn1Integer,
 * OctetStringValue2, CurveIdentifier or DerByteString by tag number, and a constructed SEQUENCE
 * recurses into a DerSequence. A definite-length sequence is read through a child reader that
 * CountingInputStream caps at its length. An indefinite one is read from this stream until
 * end-of-contents.
 */
package com.ixlevan;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads ASN.1 values (definite or indefinite length) from a stream of at most length bytes.
 */
public class DerInputStream extends FilterInputStream implements ReaderSource {
    public final int length;

    public DerInputStream(byte[] data) {
        this(new ByteArrayInputStream(data), data.length);
    }

    public DerInputStream(InputStream in, int length) {
        super(in);
        this.length = length;
    }

    /** The next value, or null at the end of the stream. */
    @Override
    public EncodableValue readValue() throws IOException {
        int tag = read();
        if (tag < 0) {
            return null;
        }
        EncodableValue value = readBody(tag);
        if (value == null) {
            // End-of-contents is only valid inside an indefinite sequence, so meeting it at the
            // top level is an error.
            throw new IOException();
        }
        return value;
    }

    // Null for the end-of-contents octets that close an indefinite length.
    private EncodableValue readBody(int tag) throws IOException {
        if (tag == 0) {
            // A zero tag must be followed by a zero byte, making the two-byte end-of-contents
            // marker.
            if (read() != 0) {
                throw new IOException();
            }
            return null;
        }
        int tagNumber = tag & 0x1f;
        // When the low five bits are all set, the tag number follows in base-128 bytes, each with
        // a continue bit.
        if (tagNumber == 0x1f) {
            tagNumber = 0;
            int b;
            do {
                b = read();
                if (b < 0) {
                    throw new EOFException();
                }
                tagNumber = (tagNumber << 7) | (b & 0x7f);
            } while ((b & 0x80) != 0);
        }
        int len = readLength();
        // Only universal-class tags are accepted: any class bit set is rejected, and this happens
        // only after the length is read.
        if ((tag & 0xc0) != 0) {
            throw new IOException();
        }
        if ((tag & 0x20) != 0) {
            if (tagNumber != 16) {
                throw new IOException();
            }
            ObjectList elements = new ObjectList(0);
            if (len < 0) {
                EncodableValue e;
                while ((e = readBody(readTag())) != null) {
                    elements.add(e);
                }
            } else {
                // The child may read at most len bytes. CountingInputStream throws EOFException if
                // the stream ends early, and the child's own limit of len bounds any nested
                // lengths.
                DerInputStream sub = new DerInputStream(new CountingInputStream(this, len), len);
                EncodableValue e;
                while ((e = sub.readValue()) != null) {
                    elements.add(e);
                }
            }
            return new DerSequence(elements);
        }
        // A primitive value needs a definite length.
        if (len < 0) {
            throw new IOException();
        }
        byte[] contents = new byte[len];
        for (int i = 0; i < len; i++) {
            int b = read();
            if (b < 0) {
                throw new EOFException();
            }
            contents[i] = (byte) b;
        }
        switch (tagNumber) {
            case 2:
                return new Asn1Integer(contents, false);
            case 4:
                return new OctetStringValue2(contents);
            case 6:
                return CurveIdentifier.fromContents(contents);
            case 21:
                return new DerByteString(contents);
            // Any other tag number is rejected.
            default:
                throw new IOException();
        }
    }

    private int readTag() throws IOException {
        int tag = read();
        if (tag < 0) {
            throw new EOFException();
        }
        return tag;
    }

    // -1 for the indefinite form.
    private int readLength() throws IOException {
        int b = readTag();
        if (b == 0x80) {
            return -1;
        }
        if (b < 0x80) {
            return b;
        }
        int size = b & 0x7f;
        if (size > 4) {
            throw new IOException();
        }
        int len = 0;
        for (int i = 0; i < size; i++) {
            // The long form uses up to four big-endian bytes, so 0x82 0x01 0x00 gives 256. A
            // negative result, or a length not below this reader's limit, is rejected.
            len = (len << 8) | readTag();
        }
        if (len < 0 || len >= length) {
            throw new IOException();
        }
        return len;
    }
}
