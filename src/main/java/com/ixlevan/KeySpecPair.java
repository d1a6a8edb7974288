/*
 * Immutable pairing of a SecureRandomHolder key with a CipherFlagHolder spec.
 */
package com.ixlevan;

public final class KeySpecPair {
  public final SecureRandomHolder key;
  public final CipherFlagHolder spec;

  public KeySpecPair(SecureRandomHolder key, CipherFlagHolder spec) {
    this.key = key;
    this.spec = spec;
  }
}
