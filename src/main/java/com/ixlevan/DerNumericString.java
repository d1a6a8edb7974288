/*
 * Wraps a byte array that must begin with four ASCII digits. Encoding writes the raw bytes as
 * field 24 through ProtoWriter, and both asEncodable and asStructured rewrap the same array as a
 * DerGeneralizedTime.
 */
package com.ixlevan;

import java.io.IOException;
import java.util.Arrays;

import app.nativebridge.StringTable;

public class DerNumericString 
    extends EncodableValue
{
    public final byte[]    contents;

    /**
     * Requires at least four bytes, the first four of which must be ASCII digits.
     */
    public DerNumericString(
        byte[]   contents)
    {
        // The length check comes first, so that the digit checks below always have four bytes to
        // read.
        if (contents.length < 4)
        {
            throw new IllegalArgumentException(StringTable.lookup(7134));
        }
        // The field must be assigned before the digit checks, because isDigitAt reads contents
        // rather than the parameter.
        this.contents = contents;
        if (!isDigitAt(0) || !isDigitAt(1) || !isDigitAt(2) 
            || !isDigitAt(3))
        {
            throw new IllegalArgumentException(StringTable.lookup(7133));
        }
    }
    
    public final boolean isDigitAt(int i)
    {
        // The bound check makes an index past the end count as not a digit instead of throwing.
        return contents.length > i && 
               contents[i] >= '0' && contents[i] <= '9';
    }

    @Override
    public int getEncodedLength()
    {
        int length = contents.length;

        // One leading byte, then the size InputSizes gives for the length value, then the bytes
        // themselves; for 15 bytes this is 1 + computeInt32Size(15) + 15.
        return 1 + InputSizes.computeInt32Size(length) + length;
    }

    @Override
    public EncodableValue asEncodable()
    {
        return new DerGeneralizedTime(contents);
    }

    @Override
    public final int hashCode()
    {
        return ArrayUtils.hashBytes(contents);
    }

    @Override
    public EncodableValue asStructured()
    {
        return new DerGeneralizedTime(contents);
    }

    @Override
    public void encodeTo(ProtoWriter out, boolean withID)
        throws IOException 
    {
        out.writeBytesField(24, withID, contents);
    }

    @Override
    public final boolean equalsContent(EncodableValue asn1Value) 
    {
        // Only another DerNumericString with identical bytes is equal; hashCode hashes the same
        // bytes, so equal values hash alike.
        if (!(asn1Value instanceof DerNumericString))
        {
            return false;
        }

        return Arrays.equals(contents, ((DerNumericString)asn1Value).contents);
    }

    @Override
    public final boolean isConstructed()
    {
        return false;
    }
}
