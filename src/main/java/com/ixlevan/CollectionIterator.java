/*
 * Walks the bytes of a protobuf ByteString in order, using byteAt with a running index and the
 * size captured at construction.
 */
package com.ixlevan;

import com.google.protobuf.ByteString;

public final class CollectionIterator implements ByteString.ByteIterator {

  public final ByteString source;
  public int index = 0;
  public final int size;

  public CollectionIterator(ByteString list) {
    this.source = list;
    this.size = list.size();
  }

  @Override
  public final boolean hasNext() {
    return index < size;
  }

  @Override
  public final byte nextByte() {
    // Past the last byte this throws NoSuchElementException instead of reading beyond size.
    if (index >= size) {
      throw new java.util.NoSuchElementException();
    }
    return source.byteAt(index++);
  }

  @Override
  public final Byte next() {
    return nextByte();
  }
}
