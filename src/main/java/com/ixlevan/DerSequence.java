/*
 * Encodes a list of elements as a sequence under tag 48, sizing it as the sum of the elements'
 * encoded lengths plus 4.
 */
package com.ixlevan;

import java.io.IOException;

public final class DerSequence extends Asn1Sequence {
  public DerSequence() {
  }

  public DerSequence(ObjectList vector) {
    super(vector);
  }

  @Override
  public int getEncodedLength() throws IOException {
    int length = 0;
    int count = 0;

    // Here length is the element index and count the running total; an empty sequence yields 4.
    for (int size = this.elements.length; length < size; ++length) {
      EncodableValue encodable = this.elements[length].asEncodableValue();
      count += encodable.getEncodedLength();
    }

    return 4 + count;
  }

  @Override
  public void encodeTo(ProtoWriter out, boolean explicit) throws IOException {
    out.writeMessageArray(explicit, 48, elements);
  }
}
