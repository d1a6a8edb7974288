package com.ixlevan;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoConfig extends GeneratedMessageLite<ProtoConfig, ProtoConfig.Builder>
        implements com.google.protobuf.MessageLiteOrBuilder {

    private static final ProtoConfig DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ProtoConfig();
        GeneratedMessageLite.registerDefaultInstance(ProtoConfig.class, DEFAULT_INSTANCE);
    }

    private static volatile com.google.protobuf.Parser<ProtoConfig> PARSER;

    public static ProtoConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    // Dispatches on the ordinal of the requested operation.
    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                String info =
                        "\u0000\u0000";
                return newMessageInfo(DEFAULT_INSTANCE, info, null);
            case 3:
                return new ProtoConfig();
            case 4:
                return new Builder();

            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.protobuf.Parser<ProtoConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<ProtoConfig, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(ProtoConfig.getDefaultInstance());
        }

    }
}
