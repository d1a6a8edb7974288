/*
 * Holds text, code and payload, which the constructor reads from a mutable Builder through its
 * static getters. The payload array reference is kept as is, so later changes to that array's
 * contents show through.
 */
package com.ixlevan;

public final class ParsedValue {

    public final CharSequence text;
    public final int code;
    public final byte[] payload;

    public static final class Builder {

        public byte[] payload;
        public int code;
        public CharSequence text;

        public static byte[] getPayload(Builder builder) {
            return builder.payload;
        }

        public static int getCode(Builder builder) {
            return builder.code;
        }

        public static CharSequence getText(Builder builder) {
            return builder.text;
        }
    }

    public ParsedValue(Builder builder) {
        text = Builder.getText(builder);
        code = Builder.getCode(builder);
        payload = Builder.getPayload(builder);
    }
}
