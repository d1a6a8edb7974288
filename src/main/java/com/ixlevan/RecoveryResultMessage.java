/*
 * Protobuf-lite message without fields of its own; dynamicMethod answers the library's requests
 * for its initialized state, message info, new instances, builders, default instance and parser,
 * and the class registers its default instance when loaded.
 */
package com.ixlevan;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/** The result of a recovery in Command (a oneof case). */
public final class RecoveryResultMessage extends GeneratedMessageLite<RecoveryResultMessage, RecoveryResultMessage.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Cases follow the declared order of MethodToInvoke, so the numbers must stay aligned with
        // that enum; case 2 builds message info from an empty info string and no objects.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new RecoveryResultMessage();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser<RecoveryResultMessage> parser = PARSER;
                // The parser is stored in a volatile field and created under the class lock after
                // a second null check, so it is made only once.
                if (parser == null) {
                    synchronized (RecoveryResultMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<RecoveryResultMessage>(DEFAULT_INSTANCE);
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

    private static final RecoveryResultMessage DEFAULT_INSTANCE;
    static {
        // Registration lets the library fetch this shared default instance by class; Builder
        // starts from it too.
        RecoveryResultMessage defaultInstance = new RecoveryResultMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RecoveryResultMessage.class, defaultInstance);
    }

    public static RecoveryResultMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<RecoveryResultMessage> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<RecoveryResultMessage, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(getDefaultInstance());
        }
    }
}
