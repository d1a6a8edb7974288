package com.ixlevan;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/** A request's action naming the recovery to finish performing (a ClientRequest oneof case); no caller sets its fields yet. */
public final class RecoveryIdentity extends GeneratedMessageLite<RecoveryIdentity, RecoveryIdentity.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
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
                return new RecoveryIdentity();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser<RecoveryIdentity> parser = PARSER;
                if (parser == null) {
                    synchronized (RecoveryIdentity.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<RecoveryIdentity>(DEFAULT_INSTANCE);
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

    private static final RecoveryIdentity DEFAULT_INSTANCE;
    static {
        RecoveryIdentity defaultInstance = new RecoveryIdentity();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RecoveryIdentity.class, defaultInstance);
    }

    public static RecoveryIdentity getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<RecoveryIdentity> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<RecoveryIdentity, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(getDefaultInstance());
        }
    }
}
