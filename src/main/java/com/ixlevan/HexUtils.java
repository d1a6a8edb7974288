/*
 * Converts between hexadecimal strings and byte arrays, two lowercase hex digits per byte, high
 * digit first.
 */
package com.ixlevan;

import app.nativebridge.StringTable;

public final class HexUtils {
    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return null;
        }
        // An odd length drops the last character, so "abc" gives one byte, 0xab. A non-hex pair
        // throws NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; ++i) {
            int offset = i * 2;
            bytes[i] = (byte)Integer.parseInt(hex.substring(offset, offset + 2), 16);
        }
        return bytes;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuffer buffer = new StringBuffer();
        if (bytes != null) {
            for (int i = 0; i < bytes.length; ++i) {
                // Masking after the shift drops the sign extension. For example, (byte)0xA5 gives
                // "a" then "5".
                buffer.append(Integer.toHexString(bytes[i] >> 4 & 0xF));
                buffer.append(Integer.toHexString(bytes[i] & 0xF));
            }
        } else {
            // A null array yields the table string rather than an empty one.
            buffer.append(StringTable.decode(3416));
        }
        return buffer.toString();
    }
}
