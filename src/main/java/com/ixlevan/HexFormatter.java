package com.ixlevan;

/**
 * Hex text of bytes, and the case-folded form of names used as lookup keys.
 */
public final class HexFormatter {
    public static String format(byte[] bytes) {
        return HexUtils.bytesToHex(bytes);
    }

    public static String normalize(String name) {
        StringBuilder sb = new StringBuilder(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            sb.append(c >= 'A' && c <= 'Z' ? (char) (c + ('a' - 'A')) : c);
        }
        return sb.toString();
    }

    public static String parse(String name) {
        return normalize(name);
    }
}
