/*
 * Presents the streams of items pulled from an ItemSource as one continuous InputStream.
 * nextStream fetches the next item and requires it to be a StreamSource, and both read methods
 * open the next stream whenever the current one ends. The first read opens the first stream, and
 * hasMore guards only that opening step. Once current is back to null after the last stream, or
 * after close, reads return -1.
 */
package com.ixlevan;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the streams of consecutive items of the source as one stream.
 */
public final class ChainedInputStream extends InputStream {

  public final ItemSource source;
  public InputStream current;
  public boolean hasMore = true;

  public ChainedInputStream(ItemSource source) {
    this.source = source;
  }

  public final StreamSource nextStream() throws IOException {
    Item item = source.next();
    // A null item means the source has no more streams, and callers treat that as end of data.
    if (item == null) return null;

    if (!(item instanceof StreamSource)) {
      // Any other item type is an error; the message is a string-table text followed by the item's
      // class.
      throw new IOException(
          app.nativebridge.StringTable.a(1728)
              + item.getClass());
    }

    return (StreamSource) item;
  }

  @Override
  public final int read(byte[] target, int offset, int length) throws IOException {
    if (current == null) {
      if (!hasMore) return -1;
      StreamSource source = nextStream();
      if (source == null) {
        return -1;
      }
      // Clearing hasMore here means that once current returns to null, every later call returns -1
      // without asking the source again.
      hasMore = false;
      current = source.openStream();
    }

    int readSoFar = 0;
    while (true) {
      // Keeps reading across stream boundaries until length bytes are filled, so a short read from
      // one stream does not end the call.
      int read = current.read(target, offset + readSoFar, length - readSoFar);
      if (read >= 0) {
        readSoFar += read;
        if (readSoFar == length) {
          return readSoFar;
        }
      } else {
        // The finished stream is closed before the next one is opened, so at most one stream is
        // open at a time.
        current.close();
        StreamSource next = nextStream();
        if (next == null) {
          current = null;
          break;
        }
        current = next.openStream();
      }
    }

    // Returns -1 only when every stream ended before any byte was copied. For example, asking for
    // 10 bytes when 4 remain in total gives 4, and the next call gives -1.
    return readSoFar >= 1 ? readSoFar : -1;
  }

  @Override
  public final int read() throws IOException {
    if (current == null) {
      if (!hasMore) return -1;
      StreamSource source = nextStream();
      if (source == null) {
        return -1;
      }
      hasMore = false;
      current = source.openStream();
    }

    while (true) {
      int read = current.read();
      if (read >= 0) return read;

      current.close();
      StreamSource next = nextStream();
      if (next == null) {
        current = null;
        return -1;
      }
      current = next.openStream();
    }
  }

  @Override
  public void close() throws IOException {
    // Closes only the stream that is currently open; items not yet taken from the source are left
    // as they are.
    if (current != null) {
      current.close();
      current = null;
    }
  }
}
