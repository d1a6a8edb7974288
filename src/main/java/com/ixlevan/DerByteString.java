/*
 * Wraps a byte array as a primitive encodable value that compares, hashes and encodes by its
 * content, written under tag 21.
 */
package com.ixlevan;

import java.io.IOException;
import java.util.Arrays;

public final class DerByteString extends EncodableValue {
  public final byte[] bytes;

  public DerByteString(byte[] bytes) {
    this.bytes = ArrayUtils.copyBytes(bytes);
  }

  @Override
  public int hashCode() {
    return ArrayUtils.hashBytes(bytes);
  }

  @Override
  public boolean equalsContent(EncodableValue encodable) {
    // Any other type, including null, is unequal even if its bytes would match.
    if (!(encodable instanceof DerByteString)) {
      return false;
    } else {
      DerByteString byteString = (DerByteString) encodable;
      return Arrays.equals(this.bytes, byteString.bytes);
    }
  }

  @Override
  public void encodeTo(ProtoWriter protoWriter, boolean explicit) throws IOException {
    protoWriter.writeBytesField(21, explicit, this.bytes);
  }

  @Override
  public int getEncodedLength() {
    // One byte, plus the size InputSizes gives for the length, plus the bytes themselves; for 10
    // bytes this is 1 + computeInt32Size(10) + 10.
    return 1 + InputSizes.computeInt32Size(this.bytes.length) + this.bytes.length;
  }

  @Override
  public boolean isConstructed() {
    return false;
  }
}
