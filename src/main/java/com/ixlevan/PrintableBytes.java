/*
 * Wraps a byte string as a primitive encodable value written under tag 19. It is compared and
 * hashed by content and printed through HexFormatter.
 */
package com.ixlevan;

import java.io.IOException;
import java.util.Arrays;

public final class PrintableBytes
    extends EncodableValue {
  public final byte[] value;

  public PrintableBytes(byte[] value) {
    // Keeps the caller's array reference, so later changes to that array change this value's
    // encoding, hash and equality.
    this.value = value;
  }

  @Override
  public final int getEncodedLength() {
    return 1 + InputSizes.computeInt32Size(value.length) + value.length;
  }

  @Override
  public final int hashCode() {
    return ArrayUtils.hashBytes(value);
  }

  @Override
  public final void encodeTo(ProtoWriter out, boolean tagged)
      throws IOException {
    out.writeBytesField(19, tagged, value);
  }

  @Override
  public final boolean isConstructed() {
    return false;
  }

  @Override
  public final String toString() {
    return HexFormatter.format(value);
  }

  @Override
  public final boolean equalsContent(EncodableValue o) {
    // Only another PrintableBytes can match.
    if (!(o instanceof PrintableBytes)) {
      return false;
    }
    PrintableBytes other = (PrintableBytes) o;
    return Arrays.equals(value, other.value);
  }
}
