/*
 * Octet-string value that wraps raw bytes, or the encoding of another ASN.1 object. It returns
 * itself for both encodable views and writes its bytes as field 4 through a ProtoWriter.
 * getEncodedLength is one byte for the tag, plus computeInt32Size of the data length, plus the
 * data itself.
 */
package com.ixlevan;

import java.io.IOException;

public final class OctetStringValue2 extends Asn1Encoder {

  public OctetStringValue2(Asn1InputStream seq) throws IOException {
    // The other object is encoded using a name looked up from the string table, and the resulting
    // bytes become this value's content.
    super(seq.toEncodable().getEncoded(app.nativebridge.StringTable.decode(4508)));
  }

  public OctetStringValue2(byte[] seq) {
    super(seq);
  }

  @Override
  public final EncodableValue asEncodable() {
    return this;
  }
  @Override
  public final EncodableValue asStructured() {
    return this;
  }

  @Override
    public final int getEncodedLength() {
        int headerLength = 1 + InputSizes.computeInt32Size(this.data.length);
        return this.data.length + headerLength;
    }

        @Override
    public final void encodeTo(ProtoWriter output, boolean forceOutput) throws IOException {
      output.writeBytesField(4, forceOutput, this.data);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }
}
