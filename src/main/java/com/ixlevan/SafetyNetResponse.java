/*
 * A protobuf-lite message with three strings, an int status and a long request time. The runtime
 * drives it through dynamicMethod, which answers each operation by its ordinal. The static block
 * builds and registers one shared default instance, from which builders start and which the lazily
 * created parser reads.
 */
package com.ixlevan;

import app.nativebridge.StringTable;
import com.google.protobuf.GeneratedMessageLite;

public final class SafetyNetResponse extends GeneratedMessageLite<com.ixlevan.SafetyNetResponse, com.ixlevan.SafetyNetResponse.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    public SafetyNetResponse() {
        // All three strings start as the same StringTable value.
        errorCode_ = StringTable.a(4055);
        errorMessage_ = errorCode_;
        data_ = errorMessage_;
    }

    public static final int ERROR_CODE_FIELD_NUMBER = 0;
    private String errorCode_;
    public static final int ERROR_MESSAGE_FIELD_NUMBER = 0;
    private String errorMessage_;
    public static final int DATA_FIELD_NUMBER = 0;
    private String data_;
    public static final int STATUS_FIELD_NUMBER = 0;
    private int status_;
    public static final int SAFETY_NET_REQUEST_TIME_FIELD_NUMBER = 0;
    private long safetyNetRequestTime_;

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Ordinals follow the runtime's MethodToInvoke order: get and set of the memoized
        // initialized flag, message info, new instance, new builder, default instance, then
        // parser.
        switch (method.ordinal()) {
            case 0:
                // Reports the message as initialized.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {StringTable.a(4056), StringTable.a(4057), StringTable.a(4058), StringTable.a(4059), StringTable.a(4060)};
                String info = "";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            case 3:
                return new com.ixlevan.SafetyNetResponse();
            case 4:
                return new com.ixlevan.SafetyNetResponse.Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read skips the lock once the parser is set,
                // and the second read inside the lock makes concurrent first calls create only one
                // parser.
                com.google.protobuf.Parser<com.ixlevan.SafetyNetResponse> PARSER = com.ixlevan.SafetyNetResponse.PARSER;
                if (PARSER == null) {
                    synchronized (com.ixlevan.SafetyNetResponse.class) {
                        PARSER = com.ixlevan.SafetyNetResponse.PARSER;
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            com.ixlevan.SafetyNetResponse.PARSER = PARSER;
                        }
                    }
                }
                return PARSER;
        }
        // Any ordinal above 6 throws.
        throw new UnsupportedOperationException();
    }

    private static final com.ixlevan.SafetyNetResponse DEFAULT_INSTANCE;

    static {
        StringTable.a(com.ixlevan.SafetyNetResponse.class, 7);
        // The instance is created before registration so the runtime can find it by class.
        DEFAULT_INSTANCE = new com.ixlevan.SafetyNetResponse();
        GeneratedMessageLite.registerDefaultInstance(com.ixlevan.SafetyNetResponse.class, DEFAULT_INSTANCE);
    }

    /**
     * Volatile, so threads that skip the lock see a parser published inside it fully built.
     */
    private static volatile com.google.protobuf.Parser<SafetyNetResponse> PARSER;

    public static final class Builder extends
            GeneratedMessageLite.Builder
            <com.ixlevan.SafetyNetResponse, com.ixlevan.SafetyNetResponse.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            // Starts from the shared default instance.
            super(SafetyNetResponse.getDefaultInstance());
        }
    }

    public static com.ixlevan.SafetyNetResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
