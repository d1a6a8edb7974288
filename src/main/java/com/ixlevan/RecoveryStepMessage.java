/*
 * Protobuf-lite message with no declared fields whose library hooks all run through dynamicMethod,
 * while the static block creates and registers the shared default instance that builders and the
 * parser start from.
 */
package com.ixlevan;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/** A step of a recovery in Command (a oneof case). */
public final class RecoveryStepMessage extends GeneratedMessageLite<RecoveryStepMessage, RecoveryStepMessage.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Switches on MethodToInvoke ordinals 0 to 6; cases 3 and 4 return a fresh message and a
        // new builder, case 5 the shared default, and any other ordinal throws.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new RecoveryStepMessage();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser<RecoveryStepMessage> parser = PARSER;
                // Lazy, shared parser: a null read leads to a locked re-check, so two first
                // callers cannot each install a parser.
                if (parser == null) {
                    synchronized (RecoveryStepMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<RecoveryStepMessage>(DEFAULT_INSTANCE);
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

    private static final RecoveryStepMessage DEFAULT_INSTANCE;
    static {
        RecoveryStepMessage defaultInstance = new RecoveryStepMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RecoveryStepMessage.class, defaultInstance);
    }

    public static RecoveryStepMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<RecoveryStepMessage> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<RecoveryStepMessage, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        /**
         * A new builder wraps the default instance; the library copies it before any change, so
         * the shared default stays unchanged.
         */
        public Builder() {
            super(getDefaultInstance());
        }
    }
}
