/*
 * Wraps a byte string as a primitive encodable value written under tag 25, with equality and
 * hashing both based on the byte contents.
 */
package com.ixlevan;

import java.io.IOException;
import java.util.Arrays;

public final class Ia5Bytes
    extends EncodableValue {
  public final byte[] value;

  public Ia5Bytes(byte[] value) {
    this.value = ArrayUtils.copyBytes(value);
  }

  @Override
  public final int getEncodedLength() {
    // Counts one tag byte, then the size of the length prefix, then the contents.
    return 1 + InputSizes.computeInt32Size(value.length) + value.length;
  }

  @Override
  public final int hashCode() {
    return ArrayUtils.hashBytes(value);
  }

  @Override
  public final void encodeTo(ProtoWriter out, boolean tagged)
      throws IOException {
    out.writeBytesField(25, tagged, value);
  }

  @Override
  public final boolean isConstructed() {
    return false;
  }

  @Override
  public final boolean equalsContent(EncodableValue o) {
    // Only another Ia5Bytes can match, whatever its bytes.
    if (!(o instanceof Ia5Bytes)) {
      return false;
    }
    Ia5Bytes other = (Ia5Bytes) o;
    return Arrays.equals(value, other.value);
  }
}
