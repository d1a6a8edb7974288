package com.ixlevan;

/**
 * Something whose value is given as its encoded bytes.
 */
public interface ByteSource {
    byte[] getBytes();
}
