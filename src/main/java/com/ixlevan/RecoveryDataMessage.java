/*
 * Protobuf-lite message holding one string, the recovery id, read through getRecoveryId; the
 * library reaches creation, builders and parsing through dynamicMethod, and the static block
 * registers the default instance they start from.
 */
package com.ixlevan;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/** The recovery data a Command's answer carries (a oneof case): the recovery id the server gave. */
public final class RecoveryDataMessage extends GeneratedMessageLite<RecoveryDataMessage, RecoveryDataMessage.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Starts as the empty string rather than null, so getRecoveryId on the default instance
     * returns an empty id.
     */
    private String recoveryId_ = "";

    public final String getRecoveryId() {
        return recoveryId_;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Switches on MethodToInvoke ordinals, so each case number must match that enum's order;
        // case 0 returns 1 to report the message as initialized.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new RecoveryDataMessage();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser<RecoveryDataMessage> parser = PARSER;
                // The parser is built lazily once: the second null check under the class lock
                // keeps two threads from both creating one, and the volatile field publishes it.
                if (parser == null) {
                    synchronized (RecoveryDataMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<RecoveryDataMessage>(DEFAULT_INSTANCE);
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

    private static final RecoveryDataMessage DEFAULT_INSTANCE;
    static {
        // Registering here lets the library look up this default instance by class when parsing or
        // building.
        RecoveryDataMessage defaultInstance = new RecoveryDataMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RecoveryDataMessage.class, defaultInstance);
    }

    public static RecoveryDataMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<RecoveryDataMessage> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<RecoveryDataMessage, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(getDefaultInstance());
        }
    }
}
