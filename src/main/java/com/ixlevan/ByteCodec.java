/*
 * Hex text to bytes through BouncyCastle's Hex; the four decode names behave alike and throw on
 * text that is not hex, while encode gives lowercase hex.
 */
package com.ixlevan;

import org.bouncycastle.util.encoders.Hex;

/**
 * Hex text to bytes and back (BouncyCastle's Hex).
 */
public final class ByteCodec {
    public static byte[] decode(String hex) {
        return Hex.decode(hex);
    }

    public static byte[] decodeHex(String hex) {
        return Hex.decode(hex);
    }

    public static byte[] decodeBytes(String hex) {
        return Hex.decode(hex);
    }

    public static byte[] fromHex(String hex) {
        return Hex.decode(hex);
    }

    public static String encode(byte[] bytes) {
        return Hex.toHexString(bytes);
    }
}
