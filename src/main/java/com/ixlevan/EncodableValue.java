package com.ixlevan;

import java.io.IOException;

/**
 * An ASN.1 value in its primitive form: it writes its own tag, length and contents.
 */
public abstract class EncodableValue extends Asn1InputStream {
    @Override
    public final EncodableValue toEncodable() {
        return this;
    }

    public abstract boolean equalsContent(EncodableValue other);

    public abstract void encodeTo(ProtoWriter out, boolean withTag) throws IOException;

    public abstract int getEncodedLength() throws IOException;

    public abstract boolean isConstructed();

    @Override
    public abstract int hashCode();

    /** The value in DER form. */
    public EncodableValue asStructured() {
        return this;
    }

    /** The value in definite-length form. */
    public EncodableValue asEncodable() {
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        return o instanceof Item && equalsContent(((Item) o).toValue());
    }

    /** Whether two element lists hold equal values in the same order. */
    static boolean sameContents(Item[] elements, Item[] others) {
        if (others.length != elements.length) {
            return false;
        }
        for (int i = 0; i < elements.length; i++) {
            if (!elements[i].toValue().equalsContent(others[i].toValue())) {
                return false;
            }
        }
        return true;
    }

    /** The value of type {@code type} that obj is, holds, or encodes. */
    static <T extends EncodableValue> T getInstance(Object obj, Class<T> type) {
        if (obj == null || type.isInstance(obj)) {
            return type.cast(obj);
        }
        if (obj instanceof Item) {
            EncodableValue value = ((Item) obj).toValue();
            if (type.isInstance(value)) {
                return type.cast(value);
            }
        } else if (obj instanceof byte[]) {
            try {
                return getInstance(decode((byte[]) obj), type);
            } catch (IOException e) {
                throw new IllegalArgumentException(e.toString());
            }
        }
        throw new IllegalArgumentException(obj.getClass().getName());
    }

    public static EncodableValue decode(byte[] data) throws IOException {
        DerInputStream in = new DerInputStream(data);
        EncodableValue value = in.readValue();
        if (value == null || in.available() != 0) {
            throw new IOException();
        }
        return value;
    }
}
