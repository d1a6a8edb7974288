/*
 * Reads from an InputStream until end of stream, either collecting everything into a new array or
 * filling a given range.
 */
package com.ixlevan;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {
  public static byte[] readAll(InputStream is) throws IOException {
    final ByteArrayOutputStream buf = new ByteArrayOutputStream();

    final byte[] tmp = new byte[4096];

    for (;;) {
      int i = is.read(tmp, 0, tmp.length);
      if (i < 0) {
        break;
      }

      buf.write(tmp, 0, i);
    }

    return buf.toByteArray();
  }

  /**
   * Returns the number of bytes actually read, which is below len only when the stream ends first.
   * A len of zero reads nothing and returns 0.
   */
  public static int readFully(InputStream is, byte[] buf, int off, int len) throws IOException {
    int size = 0;
    while (size < len) {
      int i = is.read(buf, off + size, len - size);
      if (i < 0) {
        break;
      }
      size += i;
    }

    return size;
  }
}
