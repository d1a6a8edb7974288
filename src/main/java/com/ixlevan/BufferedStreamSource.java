package com.ixlevan;

import java.io.IOException;

public final class BufferedStreamSource implements StreamSource {

  public BufferedStreamSource(SourceStream sourceStream) {
    this.sourceStream = sourceStream;
  }
  
  @Override
  public final EncodableValue openStream() throws IOException {
    return new DerSequence(sourceStream.elements());
  }

  @Override
  public final EncodableValue openStreamUnchecked() {
    try {
        return openStream();
    }
    catch(IOException e) {
        throw new IllegalStateException(e.getMessage());
    }
  }

  public final SourceStream sourceStream;
}
