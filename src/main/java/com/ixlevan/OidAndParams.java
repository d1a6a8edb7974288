/*
 * Pairs a curve identifier with optional parameters, read from and written back as a one- or
 * two-element sequence.
 */
package com.ixlevan;

public final class OidAndParams
    extends Asn1InputStream {
  public final CurveIdentifier oid;
  public Item parameters;

  public OidAndParams(CurveIdentifier oid) {
    this.oid = oid;
  }

  public OidAndParams(CurveIdentifier oid, Asn1InputStream parameters) {
    this.oid = oid;
    this.parameters = parameters;
  }

  /**
   * Returns an existing instance unchanged, parses any other non-null object as a sequence, and
   * maps null to null.
   */
  public static OidAndParams getInstance(Object o) {
    if (o instanceof OidAndParams) {
      return (OidAndParams) o;
    } else if (o != null) {
      return new OidAndParams(Asn1Sequence.getInstance(o));
    }
    return null;
  }

  public OidAndParams(Asn1Sequence seq) {
    // Empty sequences and sequences of more than two elements are rejected, with the size appended
    // to the message.
    if (seq.size() < 1 || seq.size() > 2) {
      throw new IllegalArgumentException(app.nativebridge.StringTable.a(789) + seq.size());
    }
    this.oid = CurveIdentifier.getInstance(seq.getObjectAt(0));
    if (seq.size() == 2) {
      this.parameters = seq.getObjectAt(1);
    } else {
      this.parameters = null;
    }
  }

  @Override
  public final EncodableValue toEncodable() {
    ObjectList v = new ObjectList(2);
    v.add(oid);
    // Absent parameters are omitted, so a one-element input encodes back to one element.
    if (parameters != null) {
      v.add(parameters);
    }
    return new DerSequence(v);
  }
}
