package com.ixlevan;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/** The data a Command's action carries: the location settings (an AuthConfig) the attribute providers consult. */
public final class ActionBlock extends GeneratedMessageLite<ActionBlock, ActionBlock.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    private AuthConfig config_;

    public final AuthConfig getConfig() {
        return config_ == null ? AuthConfig.getDefaultInstance() : config_;
    }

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
                return new ActionBlock();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser<ActionBlock> parser = PARSER;
                if (parser == null) {
                    synchronized (ActionBlock.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<ActionBlock>(DEFAULT_INSTANCE);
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

    private static final ActionBlock DEFAULT_INSTANCE;
    static {
        ActionBlock defaultInstance = new ActionBlock();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ActionBlock.class, defaultInstance);
    }

    public static ActionBlock getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ActionBlock> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<ActionBlock, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(getDefaultInstance());
        }
    }
}
