/*
 * A protobuf-lite message with a character kind and minimum and maximum lengths, read through
 * getters from private fields. The fields start at zero, so a default instance reads as ANY with
 * both lengths 0. dynamicMethod answers the runtime's calls for instances, builders, the default
 * instance and the parser.
 */
package com.ixlevan;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/** The format the server asks of a recovery code: its kind of characters and its length bounds. */
public final class CodeFormat extends GeneratedMessageLite<CodeFormat, CodeFormat.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    /** The kinds of characters a code may hold, in the order of the API's InputType. */
    public enum Type implements com.google.protobuf.Internal.EnumLite {
        /**
         * The numbers are the wire values; UNRECOGNIZED (-1) stands for any number the enum does
         * not list.
         */
        ANY(0),
        NUMERIC(1),
        ALPHA(2),
        ALPHA_NUMERIC(3),
        UNRECOGNIZED(-1);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return value;
        }

        public static Type forNumber(int value) {
            for (Type type : values()) {
                // UNRECOGNIZED is skipped, so -1 gives null like any other unlisted number.
                if (type.value == value && type != UNRECOGNIZED) {
                    return type;
                }
            }
            return null;
        }
    }

    private int type_;
    private int minLength_;
    private int maxLength_;

    public final Type getType() {
        // An unlisted stored number maps to UNRECOGNIZED rather than null; for example 7 gives
        // UNRECOGNIZED.
        Type result = Type.forNumber(type_);
        return result == null ? Type.UNRECOGNIZED : result;
    }

    public final int getMinLength() {
        return minLength_;
    }

    public final int getMaxLength() {
        return maxLength_;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // The ordinals follow the runtime's MethodToInvoke order: memoized-initialized get and
        // set, message info, new instance, new builder, default instance, parser.
        switch (method.ordinal()) {
            case 0:
                // 1 reports the message as always initialized.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new CodeFormat();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser<CodeFormat> parser = PARSER;
                // The parser is made once, lazily: PARSER is volatile and checked again inside the
                // class lock, so racing threads share one parser.
                if (parser == null) {
                    synchronized (CodeFormat.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<CodeFormat>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final CodeFormat DEFAULT_INSTANCE;
    static {
        // The default instance is registered with the runtime in the static initializer, before
        // any builder or parser can ask for it.
        CodeFormat defaultInstance = new CodeFormat();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(CodeFormat.class, defaultInstance);
    }

    public static CodeFormat getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<CodeFormat> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<CodeFormat, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            // Each builder starts from the shared default instance.
            super(getDefaultInstance());
        }
    }
}
