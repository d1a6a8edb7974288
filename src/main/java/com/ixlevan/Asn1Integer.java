/*
 * Holds an integer as its big-endian two's-complement bytes and converts it back to int, long or
 * BigInteger. The BigInteger and long constructors take the minimal byte form. The raw-bytes
 * constructor rejects empty input, and also a redundant leading sign byte unless Policy allows it;
 * padding then counts those leading sign bytes so that the checked conversions skip them.
 * fromObject and fromAlgorithmIdentifier turn decoded values into instances, and encodeTo writes
 * the bytes as field 2.
 */
package com.ixlevan;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;

import app.nativebridge.StringTable;

public final class Asn1Integer extends EncodableValue {
    /**
     * Big-endian two's-complement bytes, as BigInteger.toByteArray produces them; when copyOf is
     * false the caller's array is kept, not copied.
     */
    public final byte[] magnitude;
    public final int padding;

    public Asn1Integer(BigInteger bigInteger) {
        // toByteArray gives the shortest two's-complement form, so there is never a redundant sign
        // byte and padding is 0.
        this.magnitude = bigInteger.toByteArray();
        this.padding = 0;
    }

    public Asn1Integer(long j) {
        this.magnitude = BigInteger.valueOf(j).toByteArray();
        this.padding = 0;
    }

    public Asn1Integer(byte[] bytes, boolean copyOf) {
        if (isNonCanonical(bytes)) {
            throw new IllegalArgumentException(StringTable.decode(5961));
        }
        this.magnitude = copyOf ? ArrayUtils.copyBytes(bytes) : bytes;
        // Nonzero only when isNonCanonical let a redundant sign byte through because Policy
        // allowed it.
        this.padding = signPrefixLength(bytes);
    }

    /**
     * Counts leading bytes that only repeat the sign of the byte after them. The loop stops before
     * the last byte, so at least one byte always remains. Example: {0x00, 0x00, 0x80} gives 1,
     * because byte 0 equals 0x00>>7 = 0 but byte 1 is not equal to (byte)0x80>>7 = -1.
     */
    public static int signPrefixLength(byte[] bytes) {
        int i = 0;
        int length = bytes.length - 1;
        while (i < length && bytes[i] == (bytes[i + 1] >> 7)) {
            i++;
        }
        return i;
    }

    /**
     * Empty input is always non-canonical. With two or more bytes, a first byte equal to the sign
     * extension of the second is rejected unless Policy allows it. Example: {0x00, 0x7F} is
     * rejected, while {0x00, 0x80} passes because (byte)0x80>>7 is -1.
     */
    public static boolean isNonCanonical(byte[] bytes) {
        boolean z = false;
        if (bytes.length == 0) {
            return true;
        }
        if (bytes.length != 1 && bytes[0] == (bytes[1] >> 7) && !Policy.isAllowed(StringTable.decode(5962))) {
            z = true;
        }
        return z;
    }

    /**
     * A null argument returns null. A byte[] is decoded and cast, and any failure, including a
     * cast failure when the decoded value is not an integer, is rethrown as
     * IllegalArgumentException with the cause's text. Any other type is rejected with its class
     * name.
     */
    public static Asn1Integer fromObject(Object obj) {
        if (obj == null) {
            return null;
        }
        if (obj instanceof Asn1Integer) {
            return (Asn1Integer) obj;
        }
        if (obj instanceof byte[]) {
            try {
                return (Asn1Integer) EncodableValue.decode((byte[]) obj);
            } catch (Exception e) {
                StringBuilder append = new StringBuilder(StringTable.decode(5963)).append(e.toString());
                throw new IllegalArgumentException(append.toString());
            }
        }
        throw new IllegalArgumentException(StringTable.decode(5964).concat(obj.getClass().getName()));
    }

    public static Asn1Integer fromAlgorithmIdentifier(TaggedObject taggedObject) {
        EncodableValue toPrimitive = taggedObject.obj.toPrimitive();
        // A non-integer primitive is re-read from its encoded data through the copying
        // constructor, so the canonical check still applies.
        return toPrimitive instanceof Asn1Integer ? fromObject(toPrimitive) : new Asn1Integer(Asn1Encoder.getInstance(toPrimitive).data, true);
    }

    public final int intValueChecked() {
        // Only the bytes after padding count toward the 4-byte limit, so a padded 5-byte array can
        // still fit.
        if (this.magnitude.length - this.padding > 4) {
            throw new ArithmeticException(StringTable.decode(5965));
        }
        int i;
        // The start index is max(length - 4, padding). The first byte is read signed so the sign
        // carries, and the rest are OR-ed in unsigned. Example: {0xFF, 0x7F} starts at index 0,
        // gives -1, then (-1<<8)|0x7F = -129.
        int length = this.magnitude.length - 4;
        int i2 = this.padding;
        if (length < i2) {
            length = i2;
        }
        int i3 = this.magnitude[length];
        for (i = length + 1; i < this.magnitude.length; i++) {
            i3 = (i3 << 8) | (this.magnitude[i] & 255);
        }
        return i3;
    }

    public final long longValueChecked() {
        // Same steps as intValueChecked, but with an 8-byte limit and long arithmetic.
        if (this.magnitude.length - this.padding > 8) {
            throw new ArithmeticException(StringTable.decode(5966));
        }
        int length = this.magnitude.length - 8;
        int i = this.padding;
        if (length < i) {
            length = i;
        }
        long j = (long) this.magnitude[length];
        for (int i2 = length + 1; i2 < this.magnitude.length; i2++) {
            j = (j << 8) | ((long) (this.magnitude[i2] & 255));
        }
        return j;
    }

    @Override
    public final int getEncodedLength() {
        // One byte, plus the size computeInt32Size reports for the content length, plus the
        // content bytes.
        return (InputSizes.computeInt32Size(this.magnitude.length) + 1) + this.magnitude.length;
    }

    public final BigInteger toBigInteger() {
        return new BigInteger(this.magnitude);
    }

    @Override
    public final String toString() {
        return toBigInteger().toString();
    }

    public final boolean equalsValue(BigInteger bigInteger) {
        if (bigInteger != null) {
            // Builds the low 32 bits in the same way as intValueChecked but without its length
            // check; shifting drops the higher bytes. Comparing that value with intValue() is a
            // cheap filter before the full BigInteger comparison. A null argument yields false.
            int length = this.magnitude.length - 4;
            int i = this.padding;
            if (length < i) {
                length = i;
            }
            int i2 = this.magnitude[length];
            for (length++; length < this.magnitude.length; length++) {
                i2 = (i2 << 8) | (this.magnitude[length] & 255);
            }
            if (i2 == bigInteger.intValue() && toBigInteger().equals(bigInteger)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void encodeTo(ProtoWriter protoWriter, boolean z) throws IOException {
        // The magnitude is written as it is, so any padding bytes allowed by Policy are written
        // too.
        protoWriter.writeBytesField(2, z, this.magnitude);
    }

    @Override
    public final boolean equalsContent(EncodableValue encodableValue) {
        // Compares raw bytes, so a padded and an unpadded form of the same number are not equal;
        // hashCode hashes the same bytes.
        return (encodableValue instanceof Asn1Integer) ? Arrays.equals(this.magnitude, ((Asn1Integer) encodableValue).magnitude) : false;
    }

    @Override
    public final int hashCode() {
        return ArrayUtils.hashBytes(this.magnitude);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }
}
