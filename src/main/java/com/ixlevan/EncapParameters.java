/*
 * Holds a six-field parameter record: two version numbers, salt, nonce and digest octet strings,
 * and key info. It can be built from domain objects or parsed from an ASN.1 sequence, and
 * toEncodable re-encodes it as a DER sequence. The parse and encode paths rely on the same element
 * order, so a change to one must be made in the other.
 */
package com.ixlevan;

public final class EncapParameters extends Asn1InputStream {
  public final int majorVersion;
  public final int minorVersion;
  public final byte[] saltBytes;
  public final byte[] nonceBytes;
  public final byte[] digestBytes;
  public final OidAndParams keyInfo;

  public EncapParameters(int majorVersion, int minorVersion, Gf2mField salt, BinaryPolynomial nonce, ByteSource digest, OidAndParams keyInfo) {
    this.majorVersion = majorVersion;
    this.minorVersion = minorVersion;
    this.saltBytes = salt.toBytes();
    this.nonceBytes = nonce.toBytes();
    this.digestBytes = digest.getBytes();
    this.keyInfo = keyInfo;
  }

  /**
   * Expects exactly this order at indices 0 to 5; an element of another type fails its cast with
   * ClassCastException.
   */
  public EncapParameters(Asn1Sequence seq) {
    this.majorVersion = ((Asn1Integer) seq.getObjectAt(0)).intValueChecked();
    this.minorVersion = ((Asn1Integer) seq.getObjectAt(1)).intValueChecked();
    this.saltBytes = ((Asn1Encoder) seq.getObjectAt(2)).getOctets();
    this.nonceBytes = ((Asn1Encoder) seq.getObjectAt(3)).getOctets();
    this.digestBytes = ((Asn1Encoder) seq.getObjectAt(4)).getOctets();
    this.keyInfo = OidAndParams.getInstance(seq.getObjectAt(5));
  }

  @Override
  public final EncodableValue toEncodable() {
    // 10 is only the initial capacity; six elements are added, in the order the sequence
    // constructor reads them.
    ObjectList parameters = new ObjectList(10);
      parameters.add(new Asn1Integer(majorVersion));
      parameters.add(new Asn1Integer(minorVersion));
      parameters.add(new OctetStringValue2(saltBytes));
      parameters.add(new OctetStringValue2(nonceBytes));
      parameters.add(new OctetStringValue2(digestBytes));
     parameters.add(this.keyInfo);

    return new DerSequence(parameters);
  }
}
