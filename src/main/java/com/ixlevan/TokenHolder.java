/*
 * Mutable holder for a single EncapToken, which is null until setToken is called.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.EncapToken;

public final class TokenHolder {
  public EncapToken token;

    public final void setToken(EncapToken token) {
      this.token = token;
    }
}
