package com.ixlevan;

// Stand-in for the SDK's xor codec for hidden strings: its members pass their input through
// unchanged.
public final class StringDecoder {
    public static final Codec codec = new Codec();

    public static String decode(String text) {
        return text;
    }

    public static final class Codec {
        public StringBuilder xorChars(CharSequence chars) {
            return new StringBuilder(chars);
        }

        public String decode(CharSequence chars) {
            return chars.toString();
        }
    }
}
