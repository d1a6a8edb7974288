/*
 * Reads one encoded elliptic-curve point from a stream, sizing the buffer from the leading format
 * byte, and pairs the decoded point with its domain parameters.
 */
package com.ixlevan;

import app.nativebridge.StringTable;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class EncodedPointReader {
  public EncodedPointReader(DomainParameters2 curve) { this.curve = curve; }

  public final AsymmetricKeyParams readPoint(ByteArrayInputStream in) throws IOException {
    int encoding = in.read();
    // At end of stream, read returns -1, which reaches the default branch and is reported in hex
    // as -1.
    if (encoding == 0) {
      throw new IOException(StringTable.get(8056));
    }

    byte[] encodedPoint;
    switch(encoding) {
    case 0x02:
    case 0x03: {
      // For a 571-bit field, (571 + 7) / 8 = 72 bytes per coordinate, so a compressed point is 73
      // bytes and the other formats are 145.
      int requiredLength = (((curve.curve.getFieldSize() + 7) / 8) + 1);
      encodedPoint = new byte[requiredLength];
      break;
    }
    case 0x04: 
    case 0x06: 
    case 0x07: {
      int requiredLength = ((((curve.curve.getFieldSize() + 7) / 8) * 2) + 1);
      encodedPoint = new byte[requiredLength];
      break;
    }
    default:
      throw new IOException(StringTable.get(8055) + Integer.toString(encoding, 16));
    }

    encodedPoint[0] = (byte)encoding;
    // The format byte has already been consumed, so it is put back at index 0 and the rest is read
    // from offset 1.
    StreamUtils.readFully(in, encodedPoint, 1, encodedPoint.length - 1);
    
    return new AsymmetricKeyParams(curve.curve.decodePoint(encodedPoint), curve);
  }

  public final DomainParameters2 curve;
}
