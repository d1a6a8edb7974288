package com.ixlevan;

import java.util.Base64;

// Base64 text of the request fields and stored keys.
public final class Base64Util {
    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String text) {
        return Base64.getDecoder().decode(text);
    }
}
