package com.ixlevan;

import java.io.ByteArrayOutputStream;

/**
 * Writes integers big-endian and encoded objects into an in-memory buffer.
 */
public final class ByteWriter {
  public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	/**
	 * Big-endian, e.g. 0x01020304 writes 01 02 03 04; returns this for chaining.
	 */
	public ByteWriter writeInt(int value){
		// Write 4 bytes, most significant first.
		buffer.write((byte) (value >>> 24));
		buffer.write((byte) (value >>> 16));
		buffer.write((byte) (value >>> 8));
		buffer.write((byte) (value));
		return this;
	}

    /**
     * Any failure is rethrown unchecked with its message and cause.
     */
    public void writeEncoded(final Encodable encodable){
        try {
			this.buffer.write(encodable.getEncoded());
		} catch (Exception e) {
			throw new RuntimeException(e.getMessage(), e);
		}
    }
}
