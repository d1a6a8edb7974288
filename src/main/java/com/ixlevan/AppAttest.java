/*
 * Defines a protobuf-lite message type with no fields of its own. dynamicMethod answers the
 * library's per-type requests, the static block registers the shared default instance, and the
 * parser is created on its first request under double-checked locking.
 */
package com.ixlevan;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/** The App Attest part of an AttestationEvidence. */
public final class AppAttest extends GeneratedMessageLite<AppAttest, AppAttest.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                // Always reports the message as initialized, so an initialization check on it
                // never fails.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Message info comes from an empty info string and an empty object array.
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                // Makes a new instance on each call, never the shared default.
                return new AppAttest();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser<AppAttest> parser = PARSER;
                if (parser == null) {
                    // Locking the class and checking PARSER again means only one parser is ever
                    // stored.
                    synchronized (AppAttest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<AppAttest>(DEFAULT_INSTANCE);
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

    private static final AppAttest DEFAULT_INSTANCE;
    static {
        // The default is assigned before it is registered, so the registry and getDefaultInstance
        // share one object.
        AppAttest defaultInstance = new AppAttest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(AppAttest.class, defaultInstance);
    }

    public static AppAttest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Being volatile lets a parser stored under the lock be seen whole by threads that read it
     * without locking.
     */
    private static volatile Parser<AppAttest> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<AppAttest, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(getDefaultInstance());
        }
    }
}
