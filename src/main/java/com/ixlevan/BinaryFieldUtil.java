package com.ixlevan;

/**
 * Byte conversions of field polynomials.
 */
public final class BinaryFieldUtil {
    /** The little-endian int of four bytes, as Gf2mField.toBytes writes it. */
    public static int fromBytes(byte[] b) {
        return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
    }
}
