/*
 * Holds at most one token value, built through the protobuf lite runtime: dynamicMethod answers
 * the runtime's requests for parsing, building and the default instance.
 */
package com.ixlevan;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * The authorization a request and a Command carry: the client's token going out (setToken), the
 * new token the server hands out coming back (empty when none).
 */
public final class AuthorizationMessage extends GeneratedMessageLite<AuthorizationMessage, AuthorizationMessage.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    private ValueMessage token_;

    public final ValueMessage getToken() {
        // An unset token reads as the default ValueMessage, so callers never get null.
        return token_ == null ? ValueMessage.getDefaultInstance() : token_;
    }

    public static void setToken(AuthorizationMessage message, ValueMessage token) {
        // getClass throws NullPointerException on a null token before anything is stored.
        token.getClass();
        message.token_ = token;
    }

    public static Builder newBuilder() {
        // Builders start from the shared default instance, which the static block registers with
        // the runtime.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Cases follow the ordinals of MethodToInvoke: 0 and 1 the memoized initialization check,
        // 2 the message info, 3 a new message, 4 a new builder, 5 the default instance, 6 the
        // parser.
        switch (method.ordinal()) {
            case 0:
                // Returns 1, so every message counts as initialized.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new AuthorizationMessage();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser<AuthorizationMessage> parser = PARSER;
                // Double-checked locking: the volatile PARSER is read once without the lock, and
                // the class lock makes only one parser get created and published.
                if (parser == null) {
                    synchronized (AuthorizationMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<AuthorizationMessage>(DEFAULT_INSTANCE);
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

    private static final AuthorizationMessage DEFAULT_INSTANCE;
    static {
        AuthorizationMessage defaultInstance = new AuthorizationMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(AuthorizationMessage.class, defaultInstance);
    }

    public static AuthorizationMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<AuthorizationMessage> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<AuthorizationMessage, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(getDefaultInstance());
        }
    }
}
