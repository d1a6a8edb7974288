/*
 * A protobuf-lite status message holding a raw code number and an optional nested Error with a
 * text code, a message and a number. Its readers never return null: getCode maps the raw number
 * onto the enum, and getError falls back to Error's default instance. Both classes answer runtime
 * requests through dynamicMethod. Each registers a default instance when its class loads and
 * builds its parser lazily, only once.
 */
package com.ixlevan;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * The status a Command carries (Command.getStatus): its code, and when that is not OK the server's
 * error (its name key, message and the count of attempts left, for a wrong code or PIN).
 */
public final class StatusMessage extends GeneratedMessageLite<StatusMessage, StatusMessage.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    /** The status code; 0 stays the unset value as protobuf enums keep it, and reads as not OK. */
    public enum Code implements com.google.protobuf.Internal.EnumLite {
        /**
         * OK is the only constant that getCode matches against the stored number.
         */
        OK(1),
        /**
         * Unlike a plain enum placeholder, getNumber here returns -1 for this constant.
         */
        UNRECOGNIZED(-1);

        private final int value;

        Code(int value) {
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return value;
        }
    }

    private int code_;
    private Error error_;

    public final Code getCode() {
        // Any stored number other than 1 maps to UNRECOGNIZED: 1 gives OK, while the unset 0 and,
        // say, 2 both give UNRECOGNIZED.
        return code_ == Code.OK.value ? Code.OK : Code.UNRECOGNIZED;
    }

    public final Error getError() {
        // An unset error reads as the default instance, whose getters return "", "" and 0.
        return error_ == null ? Error.getDefaultInstance() : error_;
    }

    /** The server's error: its name key (ErrorMapper finds the exception by it), message and attempts left. */
    public static final class Error extends GeneratedMessageLite<Error, Error.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        /**
         * The text fields start as empty strings, not null.
         */
        private String code_ = "";
        private String message_ = "";
        private int statusCode_;

        public final String getCode() {
            return code_;
        }

        public final String getMessage() {
            return message_;
        }

        public final int getStatusCode() {
            return statusCode_;
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // The cases follow the ordinal order of GeneratedMessageLite.MethodToInvoke: 0 is the
            // memoized is-initialized byte (always 1 here), 1 sets it (nothing is stored), 2
            // builds the message info, 3 makes a new mutable instance, 4 a builder, 5 returns the
            // default instance and 6 the parser.
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
                case 3:
                    return new Error();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6: {
                    // Double-checked creation: the volatile read skips the lock once a parser
                    // exists, and the second read inside the lock stops two threads from each
                    // creating one.
                    Parser<Error> parser = PARSER;
                    if (parser == null) {
                        synchronized (Error.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<Error>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    // Any other ordinal is rejected.
                    throw new UnsupportedOperationException();
            }
        }

        private static final Error DEFAULT_INSTANCE;
        static {
            // Registering the default instance at class load lets the protobuf runtime find it by
            // class; the parser and builders are built from it.
            Error defaultInstance = new Error();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(Error.class, defaultInstance);
        }

        public static Error getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * The field is volatile, so a parser published by one thread is seen fully built by the
         * others.
         */
        private static volatile Parser<Error> PARSER;

        public static final class Builder extends GeneratedMessageLite.Builder<Error, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
            /**
             * A new builder starts from the default instance, so its fields begin unset.
             */
            public Builder() {
                super(getDefaultInstance());
            }
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Follows the same ordinal dispatch as Error's dynamicMethod, but for StatusMessage.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new StatusMessage();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser<StatusMessage> parser = PARSER;
                if (parser == null) {
                    // This lock is on StatusMessage.class, separate from Error's, so the two
                    // parsers are created independently.
                    synchronized (StatusMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<StatusMessage>(DEFAULT_INSTANCE);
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

    private static final StatusMessage DEFAULT_INSTANCE;
    static {
        StatusMessage defaultInstance = new StatusMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // As with Error, the runtime finds this default instance by class; getDefaultInstance and
        // Builder also rely on it.
        GeneratedMessageLite.registerDefaultInstance(StatusMessage.class, defaultInstance);
    }

    public static StatusMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<StatusMessage> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<StatusMessage, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(getDefaultInstance());
        }
    }
}
