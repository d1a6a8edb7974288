/*
 * Holds a byte string as an encodable value that writes itself through writeBytesField under
 * number 18. It hashes and compares by content.
 */
package com.ixlevan;

import java.io.IOException;
import java.util.Arrays;

public final class OctetStringValue extends EncodableValue {

    public final byte[] bytes;

    /**
     * The array is kept rather than copied, so later changes to it alter the encoding, hash and
     * equality.
     */
    public OctetStringValue(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public boolean isConstructed() {
        return false;
    }

    @Override
    public int getEncodedLength() {
        // The length is one tag byte, plus the size of the length prefix for n, plus the n payload
        // bytes.
        int n = bytes.length;
        int tagLen = InputSizes.computeInt32Size(n);
        return 1 + tagLen + n;
    }

    @Override
    public void encodeTo(ProtoWriter w, boolean multiple) throws IOException {
        w.writeBytesField(18, multiple, bytes);
    }

    @Override
    public int hashCode() {
        // The hash is content-based, which matches equalsContent using Arrays.equals.
        return ArrayUtils.hashBytes(bytes);
    }

    @Override
    public boolean equalsContent(EncodableValue o) {
        if (!(o instanceof OctetStringValue)) {
            return false;
        }
        OctetStringValue other = (OctetStringValue) o;
        return Arrays.equals(bytes, other.bytes);
    }

    @Override
    public String toString() {
        return HexFormatter.format(bytes);
    }
}
