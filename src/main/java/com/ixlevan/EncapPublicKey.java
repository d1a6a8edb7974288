/*
 * Public key type that also supplies parameters and converts itself to an ECPoint2.
 */
package com.ixlevan;

import java.security.PublicKey;

public interface EncapPublicKey extends ParamsSupplier, PublicKey {
    ECPoint2 toProto();
}
