/*
 * Wraps a byte string as a primitive (not constructed) encodable value. It is written through
 * ProtoWriter as a bytes field numbered 20, hashed and compared by content, and printed as hex.
 */
package com.ixlevan;

import java.io.IOException;
import java.util.Arrays;

public final class OctetStringValue4 extends EncodableValue {
    public final byte[] bytes;

    public OctetStringValue4(byte[] octets) {
        super();
        this.bytes = ArrayUtils.copyBytes(octets);
    }

    @Override
    public final int getEncodedLength() {
        byte[] bytes = this.bytes;
        // Adds the size of the length prefix, one extra byte and the data. For 5 bytes the result
        // is computeInt32Size(5) + 6.
        return InputSizes.computeInt32Size(bytes.length) + 1 + bytes.length;
    }

    @Override
    public final int hashCode() {
        return ArrayUtils.hashBytes(bytes);
    }

    @Override
    public final void encodeTo(ProtoWriter writer, boolean shouldWriteTag) throws IOException {
        writer.writeBytesField(20, shouldWriteTag, bytes);
    }

    @Override
    public final String toString() {
        return HexFormatter.format(bytes);
    }

    @Override
    public final boolean equalsContent(EncodableValue o) {
        boolean result;
        // Any other EncodableValue subclass counts as unequal, even when it holds the same bytes.
        if (!(o instanceof OctetStringValue4)) {
            result = false;
        } else {
            result = Arrays.equals(bytes, ((OctetStringValue4) o).bytes);
        }
        return result;
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }
}
