/*
 * Holds a parameter set, a security level, a key and an iv, and converts them to and from one byte
 * layout. The layout is a big-endian parameter-set id, a big-endian level id, the key bytes, then
 * the iv bytes. decode accepts several input shapes and funnels them all to the DataInputStream
 * branch; getEncoded writes the same order back.
 */
package com.ixlevan;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class EncodedKey extends AbstractKeyBlob {

    public final ParameterSetSpec parameters;
    public final SecurityLevel variant;
    public final byte[] key;
    public final byte[] iv;

    public EncodedKey(ParameterSetSpec parameters, SecurityLevel variant, byte[] iv, byte[] key) {
        super(false);
        this.parameters = parameters;
        this.variant = variant;
        this.key = ArrayUtils.copyBytes(key);
        this.iv = ArrayUtils.copyBytes(iv);
    }

    /**
     * The DataInputStream check has to come before the InputStream one, since a DataInputStream is
     * also an InputStream. Placed in that order, it is read in place rather than buffered and
     * decoded again.
     */
    public static EncodedKey decode(Object encoded) throws IOException {
        if (encoded instanceof EncodedKey) {
            return (EncodedKey) encoded;
        }
        if (encoded instanceof DataInputStream) {
            DataInputStream stream = (DataInputStream) encoded;
            // DataInputStream.readInt reads four bytes big-endian, matching how getEncoded writes
            // the ids.
            int parameterSetId = stream.readInt();
            ParameterSetSpec parameters = ParameterSetSpec.PARAMETER_SETS_BY_ID.get(parameterSetId);
            int varaintId = stream.readInt();
            SecurityLevel variant = SecurityLevel.LEVELS_BY_ID.get(varaintId);
            // decode always reads a 16-byte key and an iv of parameters.keyLength bytes. A round
            // trip through getEncoded therefore holds only when the stored arrays have those
            // lengths. A short stream makes readFully throw EOFException.
            byte[] key = new byte[16];
            stream.readFully(key);

            byte[] iv = new byte[parameters.keyLength];
            stream.readFully(iv);
            return new EncodedKey(parameters, variant, iv, key);
        }
        if (encoded instanceof byte[]) {
            DataInputStream stream = null;
            try {
                // The byte array is wrapped and decoded, and the finally closes the stream whether
                // decoding returns or throws.
                stream = new DataInputStream(new ByteArrayInputStream((byte[]) encoded));
                return decode(stream);
            } finally {
                if (stream != null) {
                    stream.close();
                }
            }
        }
        if (encoded instanceof InputStream) {
            return decode(StreamUtils.readAll((InputStream) encoded));
        }
        throw new IllegalArgumentException(app.nativebridge.StringTable.get(3849)
        + encoded);
    }


    @Override
    public byte[] getEncoded() throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int parameterSetId = parameters.id;
        // Manual big-endian split. Example: id 0x00000102 is written as 00, 00, 01, 02.
        stream.write((byte) (parameterSetId >>> 24));
        stream.write((byte) (parameterSetId >>> 16));
        stream.write((byte) (parameterSetId >>>  8));
        stream.write((byte) (parameterSetId       ));
        int variantId = variant.id;
        stream.write((byte) (variantId >>> 24));
        stream.write((byte) (variantId >>> 16));
        stream.write((byte) (variantId >>>  8));
        stream.write((byte) (variantId       ));
        byte[] key = this.key;
        // OutputStream.write(byte[]) declares IOException, so the call is wrapped and any failure
        // rethrown unchecked.
        try {
            stream.write(key);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        byte[] iv = this.iv;
        try {
            stream.write(iv);
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        return stream.toByteArray();
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        EncodedKey that = (EncodedKey) o;
        // Key and iv are compared by content, not by reference, so two separately decoded blobs
        // with equal bytes are equal.
        if (!parameters.equals(that.parameters)) {
            return false;
        }
        if (!variant.equals(that.variant)) {
            return false;
        }
        if (!Arrays.equals(key, that.key)) {
            return false;
        }
        return Arrays.equals(iv, that.iv);
    }

    @Override
    public int hashCode() {
        // Combines the four fields with the usual 31 multiplier, in the same order equals compares
        // them.
        int result = parameters.hashCode();
        result = 31 * result + variant.hashCode();
        result = 31 * result + ArrayUtils.hashBytes(key);
        result = 31 * result + ArrayUtils.hashBytes(iv);
        return result;
    }
}
