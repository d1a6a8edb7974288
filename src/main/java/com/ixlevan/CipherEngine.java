/*
 * Block cipher contract: init picks encryption or decryption with parameters, and processBlock,
 * reset and getBlockSize follow.
 */
package com.ixlevan;

public interface CipherEngine {
  String getAlgorithmName();

  void init(boolean forEncryption, CipherParameters marker2) throws IllegalArgumentException;

  int processBlock(int in, int into, byte[] b, byte[] out) throws InternalException, IllegalStateException;

  void reset();

  int getBlockSize();
}
