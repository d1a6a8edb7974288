/*
 * Holds one EncodableValue, given directly or taken from domain parameters, a curve identifier or
 * a null payload, and returns it from toEncodable.
 */
package com.ixlevan;

public final class ValueWrapper extends Asn1InputStream {
  public ValueWrapper(DomainParameters2 domainParameters) {
    payload = null;
    payload = domainParameters.asEncodable();
  }
  public ValueWrapper(CurveIdentifier curve) {

    payload = curve;
  }

  public ValueWrapper(NullPayload payload) {

    this.payload = payload;
  }

  public ValueWrapper(EncodableValue payload) { this.payload = payload; }

  @Override
  public final EncodableValue toEncodable() { return payload; }

  public EncodableValue payload;
}
