/*
 * Fetches the public key from an AuthMethodList's key pair once, during construction, and records
 * the outcome as an AlgorithmId made of a state code and a message. State 1 carries a message
 * built around the key's algorithm name. State 2 carries an UnsupportedOperationException's text.
 * State 4 carries a described RuntimeException, GeneralSecurityException or IOException.
 */
package com.ixlevan;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.PublicKey;

public final class PublicKeyLoader {
  public final AuthMethodList keySource;

  public AlgorithmId result;

  public PublicKey publicKey;

  public PublicKeyLoader(AuthMethodList identityString) {
    this.keySource = identityString;
    loadPublicKey();
  }

  public final void loadPublicKey() {
    try {
      // If getKeyPair or getPublic throws, publicKey keeps its previous value, which is null on
      // the constructor's call.
      publicKey = keySource.getKeyPair().getPublic();
      String algorithm = publicKey.getAlgorithm();
      StringBuilder builder = new StringBuilder(app.nativebridge.StringTable.a(4095)).append(algorithm).append(app.nativebridge.StringTable.a(4096));
      String message = builder.toString();
      int state = 1;
      result = new AlgorithmId(state, message);
      return;
    } catch (UnsupportedOperationException e) {
      int state = 2;
      result = new AlgorithmId(state, e.toString());
      return;
    } catch (RuntimeException | GeneralSecurityException | IOException e) {
      int state = 4;
      String msg = ErrorMapper.describe(e);
      result = new AlgorithmId(state, msg);
      return;
    }
  }
}
