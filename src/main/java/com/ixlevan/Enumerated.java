package com.ixlevan;

import app.nativebridge.StringTable;

import java.io.IOException;
import java.util.Arrays;

/**
 * DER encoding of an ASN.1 {@code ENUMERATED} value.
 * <p>
 * The contents are kept as a big-endian two's-complement byte array. The
 * constructor rejects non-canonical and negative encodings.
 */
public final class Enumerated extends EncodableValue
{
    /** Instance slots, twelve entries. */
    public static final Enumerated[] cachedInstances = new Enumerated[12];

    /** Backing storage containing the encoded contents. */
    public final byte[] contents;

    /**
     * Creates an enumerated value from raw contents, rejecting non-canonical or negative encodings.
     */
    public Enumerated(byte[] bytes)
    {
        // The canonical check runs first. bytes[0] is read next, so an empty array that passes
        // this check fails there with an index exception.
        if (Asn1Integer.isNonCanonical(bytes))
        {
            throw new IllegalArgumentException(StringTable.get(5086));
        }

        // The high bit of the first byte is the two's-complement sign bit, so a first byte from
        // 0x80 to 0xFF marks a negative value.
        if ((bytes[0] & 0x80) != 0)
        {
            throw new IllegalArgumentException(StringTable.get(5085));
        }

        contents = ArrayUtils.copyBytes(bytes);
        Asn1Integer.signPrefixLength(bytes);
    }

    @Override
    public int getEncodedLength()
    {
        // For two content bytes this is 1 + InputSizes.computeInt32Size(2) + 2.
        return 1
               + InputSizes.computeInt32Size(contents.length)
               + contents.length;
    }

    @Override
    public int hashCode()
    {
        return ArrayUtils.hashBytes(contents);
    }

    @Override
    public void encodeTo(ProtoWriter writer, boolean hasTag) throws IOException
    {
        // 10 is the ASN.1 universal tag number for ENUMERATED.
        writer.writeBytesField(10, hasTag, contents);
    }

    @Override
    public boolean isConstructed()
    {
        return false;
    }

    @Override
    public boolean equalsContent(EncodableValue other)
    {
        if (!(other instanceof Enumerated))
        {
            return false;
        }

        Enumerated el = (Enumerated)other;

        // Only the content bytes are compared, which matches hashCode hashing the same bytes.
        return Arrays.equals(contents, el.contents);
    }
}
