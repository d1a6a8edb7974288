/*
 * Presents a SourceStream as one DerSequence of its elements. toValue is the form that does not
 * declare IOException.
 */
package com.ixlevan;

import java.io.IOException;

public final class BufferedStreamSource implements Item, ReaderSource {

  public BufferedStreamSource(SourceStream sourceStream) {
    this.sourceStream = sourceStream;
  }
  
  @Override
  public final EncodableValue readValue() throws IOException {
    return new DerSequence(sourceStream.elements());
  }

  @Override
  public final EncodableValue toValue() {
    try {
        return readValue();
    }
    catch(IOException e) {
        // Only the message is kept; the caught exception is not attached as a cause.
        throw new IllegalStateException(e.getMessage());
    }
  }

  public final SourceStream sourceStream;
}
