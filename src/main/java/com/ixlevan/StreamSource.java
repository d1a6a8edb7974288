/*
 * A source that is both an Item and a ReaderSource and can open an InputStream.
 */
package com.ixlevan;

import java.io.InputStream;

public interface StreamSource extends Item, ReaderSource
{
	InputStream openStream();
}
