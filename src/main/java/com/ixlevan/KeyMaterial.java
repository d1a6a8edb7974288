/*
 * Carries two key byte arrays and a block size as cipher parameters, passing each array through
 * ArrayUtils.copyBytes when it is stored.
 */
package com.ixlevan;

public class KeyMaterial implements CipherParameters {
  public final byte[] firstKey;
  public final byte[] secondKey;
  public final int blockSize;

  public KeyMaterial(int blockSize, byte[] key1, byte[] key2) {
    this.firstKey = ArrayUtils.copyBytes(key1);
    this.secondKey = ArrayUtils.copyBytes(key2);
    this.blockSize = blockSize;
  }
}
