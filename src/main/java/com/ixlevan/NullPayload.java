/*
 * Singleton encoding of an empty value: encodeTo writes field 5 with a zero-length byte array, and
 * getEncodedLength always reports 2.
 */
package com.ixlevan;

import java.io.IOException;

/**
 * ASN Primitive encoding singleton for null.
 */
public final class NullPayload extends AbstractFieldElement {

    public static final NullPayload instance = new NullPayload();

    public static final byte[] empty = new byte[0];

    @Override
    public final void encodeTo(ProtoWriter o, boolean withID) throws IOException {
        o.writeBytesField(5, withID, empty);
    }

    @Override
    public final int getEncodedLength() {
        return 2;
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }
}
