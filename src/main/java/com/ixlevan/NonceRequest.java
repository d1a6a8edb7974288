/*
 * Pairs a client, whose results map receives the outcome, with the nonce bytes that key that
 * outcome.
 */
package com.ixlevan;

public final class NonceRequest implements Marker3 {

  public final BaseClient store;
  public final byte[] nonce;

  public NonceRequest(BaseClient store, byte[] nonce) {
    this.store = store;
    this.nonce = nonce;
  }

}
