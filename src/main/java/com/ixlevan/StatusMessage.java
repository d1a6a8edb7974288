package com.ixlevan;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/** The status a Command carries (Command.getStatus): OK, or the error the server reports (its code name, message and the count RecoveryController reads as attempts left). */
public final class StatusMessage extends GeneratedMessageLite<StatusMessage, StatusMessage.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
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
        GeneratedMessageLite.registerDefaultInstance(StatusMessage.class, defaultInstance);
    }

    public static StatusMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private int code_;
    private Error error_;

    public final Code getCode() {
        return code_ == Code.OK.number ? Code.OK : Code.UNRECOGNIZED;
    }

    public final Error getError() {
        return error_ == null ? Error.DEFAULT_INSTANCE : error_;
    }

    /** The status code; only OK is named by the code that reads it. */
    public enum Code implements com.google.protobuf.Internal.EnumLite {
        OK(1),
        UNRECOGNIZED(-1);

        public final int number;

        @Override
        public final int getNumber() {
            if (this != UNRECOGNIZED) {
                return this.number;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        Code(int value) {
            this.number = value;
        }
    }

    /** The error of a status that is not OK. */
    public static final class Error extends GeneratedMessageLite<Error, Error.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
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
            switch (method) {
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                case BUILD_MESSAGE_INFO:
                    return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
                case NEW_MUTABLE_INSTANCE:
                    return new Error();
                case NEW_BUILDER:
                    return new Builder();
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    return new GeneratedMessageLite.DefaultInstanceBasedParser<Error>(DEFAULT_INSTANCE);
                default:
                    throw new UnsupportedOperationException();
            }
        }

        private static final Error DEFAULT_INSTANCE;
        static {
            Error defaultInstance = new Error();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(Error.class, defaultInstance);
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Error, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
            public Builder() {
                super(DEFAULT_INSTANCE);
            }
        }
    }

    private static volatile Parser<StatusMessage> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<StatusMessage, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(getDefaultInstance());
        }
    }
}
