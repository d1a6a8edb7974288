/*
 * Builds one Client from a ClientConfig made of a ReferenceHolder, a Digest-backed AuthAdapter, an
 * HMac over a second Digest, and a BufferedCipher layered on an Authenticator over a Transport.
 */
package com.ixlevan;

public final class ClientHolder {

  public final Client client;

  static {
    new ClientHolder();
  }

  public ClientHolder() {
    ReferenceHolder ii = new ReferenceHolder();

    Digest dd = new Digest();
    AuthAdapter ad = new AuthAdapter(dd);

    Digest hd = new Digest();
    HMac hh = new HMac(hd);

    Transport tr = new Transport();
    Authenticator au = new Authenticator(tr);
    BufferedCipher bc = new BufferedCipher(au);

    ClientConfig cc = new ClientConfig(ii, ad, hh, bc);
    client = new Client(cc);
  }
}
