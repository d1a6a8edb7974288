/*
 * Declares conversion of encoded private and public key wrappers into JCA PrivateKey and PublicKey
 * objects; either method may throw IOException.
 */
package com.ixlevan;

import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;

public interface KeyConverter {

  PrivateKey toPrivateKey(EncodedKey2 keyWrapper) throws IOException;

  PublicKey toPublicKey(EncodedPublicKey keyWrapper) throws IOException;
}
