/*
 * An ExternalObject that writes itself as one tagged element. The body concatenates the encodings
 * of the optional direct reference, indirect reference and descriptor, in that order, followed by
 * a tagged integer element built from the encoding field and content. Every part is encoded with
 * the same StringTable format string.
 */
package com.ixlevan;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class EncodedSequence extends ExternalObject {
  public EncodedSequence(CurveIdentifier curve,
                         Asn1Integer generator,
                         EncodableValue cofactor,
                         int fieldBitLen,
                         EncodableValue order) {
    super(curve, generator, cofactor, fieldBitLen, order);
  }

  @Override
  public final int getEncodedLength() throws IOException {
    // The length comes from a full encode of the object, so each call does the whole encoding
    // work.
    return getEncoded().length;
  }

  @Override
  public final void encodeTo(ProtoWriter writer, boolean explicit) throws IOException {
    // The body is buffered first because its total length has to be written before the body bytes.
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    String format = app.nativebridge.StringTable.a(3257);
    EncodableValue asn1Size = directReference;
    // Each of the three optional parts adds nothing to the body when it is null; the tagged
    // integer element is always present.
    if (asn1Size != null) {
      byte[] asn1Bytes = asn1Size.getEncoded(format);
      buffer.write(asn1Bytes);
    }
    EncodableValue asn1V2 = indirectReference;
    if (asn1V2 != null) {
      byte[] value = asn1V2.getEncoded(format);
      buffer.write(value);
    }
    EncodableValue true2 = descriptor;
    if (true2 != null) {
      byte[] value = true2.getEncoded(format);
      buffer.write(value);
    }
    int message = encoding;
    TaggedIntegerElement taggedObjectDer1 = new TaggedIntegerElement(true, message, content);
    byte[] bytes = taggedObjectDer1.getEncoded(format);
    buffer.write(bytes);
    byte[] byteArray = buffer.toByteArray();
    // Writes the header, then the length of the buffered body, then the body itself.
    writer.writeTag(explicit, 32, 8);
    writer.writeLength(byteArray.length);
    int count = byteArray.length;
    writer.output.write(byteArray, 0, count);
  }

  @Override
  public final EncodableValue asStructured() {
    // Both views return this same object.
    return this;
  }

  @Override
  public final EncodableValue asEncodable() {
    return this;
  }
}
