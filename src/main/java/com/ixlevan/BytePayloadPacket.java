/*
 * Writes a byte array as an ASN.1 BIT STRING: an optional tag 3, a length covering the data plus
 * one pad-bits byte, that byte, then the data.
 */
package com.ixlevan;

import java.io.IOException;

public final class BytePayloadPacket extends AbstractBitString
{
	public BytePayloadPacket(int padBits, byte bytes[])
	{
		super(padBits, bytes);
	}

	@Override
	public final void encodeTo(ProtoWriter writer, boolean withTag)
		throws IOException
	{
		byte padByte = (byte)padBits;
		byte bytes[] = data;
		if (!withTag)
		{
			// Only checks that writer is non-null; no tag is written.
			writer.getClass();
		} else
		{
			writer.output.write(3);
		}
		writer.writeLength(bytes.length + 1);
		writer.output.write(padByte);
		int length = bytes.length;
		writer.output.write(bytes, 0, length);
	}

	@Override
	public final int getEncodedLength() throws IOException
	{
		// Tag byte, length field, then content. With 4 data bytes the content is 5, giving 1 +
		// size(5) + 5.
		return InputSizes.computeInt32Size(data.length + 1) + 1 + data.length + 1;
	}

	@Override
	public final EncodableValue asStructured()
	{
		return this;
	}

	@Override
	public final boolean isConstructed()
	{
		return false;
	}
}
