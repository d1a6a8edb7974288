/*
 * Protobuf-lite message with no fields of its own: the library calls dynamicMethod for its default
 * instance, builders, message info and parser, and the static block registers the shared default
 * instance when the class loads.
 */
package com.ixlevan;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/** The server's answer to a recovery step in Command (a oneof case). */
public final class RecoveryActionMessage extends GeneratedMessageLite<RecoveryActionMessage, RecoveryActionMessage.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Dispatches on the ordinal of the library's MethodToInvoke, so the case numbers depend on
     * that enum's declared order; any request outside 0 to 6 throws.
     */
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            // Case 0 reports the memoized initialized state as 1, meaning always initialized, and
            // case 1 ignores any attempt to store that state.
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new RecoveryActionMessage();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser<RecoveryActionMessage> parser = PARSER;
                // Double-checked: the volatile field is read once outside the lock and again
                // inside it, so concurrent first calls create a single parser.
                if (parser == null) {
                    synchronized (RecoveryActionMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<RecoveryActionMessage>(DEFAULT_INSTANCE);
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

    private static final RecoveryActionMessage DEFAULT_INSTANCE;
    static {
        RecoveryActionMessage defaultInstance = new RecoveryActionMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RecoveryActionMessage.class, defaultInstance);
    }

    public static RecoveryActionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<RecoveryActionMessage> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<RecoveryActionMessage, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(getDefaultInstance());
        }
    }
}
