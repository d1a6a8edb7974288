package com.ixlevan;

import java.security.SecureRandom;

public final class XorCipher implements TextAppender{
    // Stored XOR key.
    public final int key;
    public XorCipher() {
        // Random key below 127.
        key = new SecureRandom().nextInt(127);
    }
    // Constructor with explicit key.
    public XorCipher(int key) {
        this.key = key;
    }
    // XOR chars of given CharSequence with our key.
    public final StringBuilder xorChars(CharSequence chars) {
        // New StringBuilder of the same length.
        StringBuilder stringBuilder = new StringBuilder(chars.length());
        // XOR each char with our key and append.
        for (int i = 0; i < chars.length(); i++) {
            int xorChar = chars.charAt(i) ^ key;
            stringBuilder.append((char) xorChar);
        }
        return stringBuilder;
    }
    @Override
    public final StringBuilder append(CharSequence chars) {
        return xorChars(chars);
    }
    // Copy and XOR CharSequence argument.
    public final StringBuilder xorCopy(CharSequence chars) {
        return xorChars(chars);
    }
}
