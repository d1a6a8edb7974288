package com.ixlevan;

/**
 * Pads the last block of a block cipher's input and finds the padding again.
 */
public interface BlockPadding {
    void init();

    /** Pads block from off to its end; returns the number of bytes added. */
    int addPadding(int off, byte[] block);

    /** The number of padding bytes at the end of block. */
    int padCount(byte[] block) throws EncapException;
}
