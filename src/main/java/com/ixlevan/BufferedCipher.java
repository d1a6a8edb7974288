/*
 * Encrypts or decrypts a stream in whole blocks. Any partial block is held in a one-block buffer,
 * and the padding scheme is applied to the final block. Callers run init, then processBytes any
 * number of times, then doFinal. init and every path through doFinal call reset, which zeroes the
 * buffer and resets the engine so the object can be reused.
 */
package com.ixlevan;

public final class BufferedCipher {
  public byte[] buffer;
  /**
   * Number of bytes currently held in buffer, from 0 up to the block size.
   */
  public int bufOff;

  public final BlockPadding padding;
  public CipherEngine cipher;
  public boolean forEncryption;

  public BufferedCipher(Authenticator cipher, StandardPadding padding) {
    this.padding = padding;
    this.cipher = cipher;
    this.buffer = new byte[cipher.getBlockSize()];
    this.bufOff = 0;
  }

  public BufferedCipher(Authenticator cipher) {
    this(cipher, new StandardPadding());
  }

  public final void init(boolean forEncryption, CipherParameters params)
      throws IllegalArgumentException {
    this.forEncryption = forEncryption;

    reset();

    if (params instanceof WrappedParameters) {
      WrappedParameters providedParameters = (WrappedParameters) params;

      padding.init();

      // these parameters are not handed on to the cipher
      cipher.init(forEncryption, null);
    } else {
      padding.init();

      cipher.init(forEncryption, params);
    }
  }

  /**
   * Gives the worst-case output for len more bytes. With block size 16, bufOff 5 and len 20, the
   * total of 25 rounds up to 32. A total of exactly 32 gives 48 when encrypting, since a whole
   * padding block is added, and 32 when decrypting.
   */
  public final int getOutputSize(final int len) {
    int total = len + bufOff;
    final int leftOver = total % buffer.length;

    if (leftOver == 0) {
      return forEncryption
          ? total + buffer.length
          : total;
    }

    return total - leftOver + buffer.length;
  }

  /**
   * The strict len > gapLen test and the loop's strict bound both keep the last full block in
   * buffer, so doFinal always has a block to pad or unpad. With block size 16, bufOff 0 and len
   * 32, one block is processed, 16 bytes are kept and 16 is returned.
   */
  public final int processBytes(
      final byte[] in, int inOff, int len,
      final byte[] out)
      throws InternalException, IllegalStateException {
    if (len < 0) {
      throw new IllegalArgumentException(app.nativebridge.StringTable.a(3));
    }

    final int blockSize = cipher.getBlockSize();
    final int total = len + bufOff;
    final int leftOver = total % buffer.length;
    final int outLen;
    if (leftOver == 0) {
      outLen = Math.max(0, total - buffer.length);
    } else {
      outLen = total - leftOver;
    }

    if (outLen > 0) {
      if (outLen > out.length) {
        throw new OutputTooShortException(app.nativebridge.StringTable.a(2));
      }
    }

    int resultLen = 0;
    final int gapLen = buffer.length - bufOff;
    if (len > gapLen) {
      System.arraycopy(in, inOff, buffer, bufOff, gapLen);

      resultLen +=
          cipher.processBlock(0, 0, buffer, out);

      bufOff = 0;
      len -= gapLen;
      inOff += gapLen;

      while (len > buffer.length) {
        // Blocks are read straight from in and written to out at the running resultLen offset,
        // which starts at index 0 of out.
        resultLen += cipher.processBlock(inOff, resultLen, in, out);

        len -= blockSize;
        inOff += blockSize;
      }
    }

    System.arraycopy(in, inOff, buffer, bufOff, len);

    bufOff += len;

    return resultLen;
  }

  public final int doFinal(final int outputOffset, final byte[] out)
      throws InternalException, IllegalStateException, EncapException {
    final int blockSize =
        cipher.getBlockSize();

    int blockLength=0;
    if (forEncryption) {
      // A full buffer is emitted first, so the output needs room for it plus one padding block
      // after outputOffset.
      if (this.bufOff == blockSize) {
        if ((outputOffset + (blockSize * 2)) > out.length) {
          reset();

          throw new OutputTooShortException(app.nativebridge.StringTable.a(0));
        }

        blockLength += cipher.processBlock(0, outputOffset, buffer, out);

        bufOff = 0;
      }

      // When bufOff is 0 here, the whole block is padding.
      padding.addPadding(bufOff, buffer);

      blockLength += this.cipher.processBlock(0, outputOffset + blockLength, buffer, out);

      reset();
    } else {
      // Decryption needs exactly one whole block left. That block is decrypted in place, and the
      // pad count is removed before copying.
      if (this.bufOff == blockSize) {
        blockLength = this.cipher.processBlock(0, 0, buffer, buffer);

        bufOff = 0;

        try {
          blockLength -= padding.padCount(buffer);
          System.arraycopy(buffer, 0, out, outputOffset, blockLength);

        } finally {
          reset();
        }

      } else {
        this.reset();
        throw new InternalException(app.nativebridge.StringTable.a(1));
      }
    }

    return blockLength;
  }

  public final void reset() {
    for (int i = 0; i < buffer.length; i++)
      // do not leave unencrypted data in buffer.
      buffer[i] = 0;
    bufOff = 0;

    // Reset the underlying cipher.
    this.cipher.reset();
  }
}
