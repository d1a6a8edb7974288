/*
 * Wraps a FieldElement2 and encodes it as an octet string exactly as long as its bit length needs.
 */
package com.ixlevan;

public final class BigIntFieldElement
        extends Asn1InputStream {
    public final FieldElement2 value;

    public BigIntFieldElement(FieldElement2 value) {
        this.value = value;
    }

    @Override
    public final EncodableValue toEncodable() {
        int byteLength = (value.bitLength() + 7) / 8;
        byte[]      bytes = value.toBigInteger().toByteArray();

        // toByteArray may add a sign byte: bitLength 8 for 0x80 gives byteLength 1 but {0x00,
        // 0x80}, so only the low byte is kept. A shorter array is right-aligned behind leading
        // zeros.
        if (byteLength < bytes.length) {
            byte[] tmp = new byte[byteLength];

            System.arraycopy(bytes, bytes.length - tmp.length, tmp, 0, tmp.length);
            bytes = tmp;
        } else if (byteLength > bytes.length) {
            byte[] tmp = new byte[byteLength];

            System.arraycopy(bytes, 0, tmp, tmp.length - bytes.length, bytes.length);
            bytes = tmp;
        }

        return new OctetStringValue2(bytes);
    }
}
