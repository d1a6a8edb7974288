/*
 * Holds four caller-supplied byte arrays by reference, plus a fixed tag read from a string table
 * entry at construction.
 */
package com.ixlevan;

import app.nativebridge.StringTable;

public final class KeyBundle {
	public final byte[] sessionKey;
	public final byte[] macKey;
	public final byte[] ivKey;
	public final byte[] tagBytes;
	public final byte[] keyData;

	public KeyBundle(byte[] sessionKey, byte[] macKey, byte[] ivKey, byte[] keyData) {
		this.sessionKey = sessionKey;
		this.macKey = macKey;
		this.ivKey = ivKey;
		this.tagBytes = StringTable.get(3846).getBytes();
		this.keyData = keyData;
	}
}
