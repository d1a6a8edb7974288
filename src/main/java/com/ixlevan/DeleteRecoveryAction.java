/*
 * A protobuf-lite message class that the runtime reaches only through dynamicMethod. dynamicMethod
 * hands out a fresh instance, a builder, the shared default instance registered in the static
 * block, or a parser built once on first request.
 */
package com.ixlevan;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/** A request's action that deletes the recovery set up for the device (a ClientRequest oneof case); it carries no fields a caller sets. */
public final class DeleteRecoveryAction extends GeneratedMessageLite<DeleteRecoveryAction, DeleteRecoveryAction.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Case numbers are the ordinals of MethodToInvoke, in the order DebugData's named cases
        // show. 0 is the memoized-initialized query, answered 1 (initialized). 1 sets it and is
        // ignored. Then come the message info, a new instance, a builder, the default instance and
        // the parser.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new DeleteRecoveryAction();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser<DeleteRecoveryAction> parser = PARSER;
                if (parser == null) {
                    // The parser is created lazily with double-checked locking. PARSER is
                    // volatile, so the second read inside the lock sees a parser another thread
                    // has published, and only one is kept.
                    synchronized (DeleteRecoveryAction.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<DeleteRecoveryAction>(DEFAULT_INSTANCE);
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

    private static final DeleteRecoveryAction DEFAULT_INSTANCE;
    static {
        DeleteRecoveryAction defaultInstance = new DeleteRecoveryAction();
        DEFAULT_INSTANCE = defaultInstance;
        // The default instance is registered with the runtime so it can find this message by
        // class.
        GeneratedMessageLite.registerDefaultInstance(DeleteRecoveryAction.class, defaultInstance);
    }

    public static DeleteRecoveryAction getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    private static volatile Parser<DeleteRecoveryAction> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<DeleteRecoveryAction, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            // Each builder starts from the shared default instance.
            super(getDefaultInstance());
        }
    }
}
