/*
 * Lets an object return its encoded bytes, possibly throwing IOException.
 */
package com.ixlevan;

import java.io.IOException;

public interface Encodable {
	public byte[] getEncoded() throws IOException;
}
