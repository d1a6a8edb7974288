/*
 * Protobuf lite message with no fields, driven by the lite runtime through dynamicMethod. The
 * static block registers the shared default instance that builders and the parser start from.
 */
package com.ixlevan;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/** The Play Integrity part of an AttestationEvidence. */
public final class PlayIntegrity extends GeneratedMessageLite<PlayIntegrity, PlayIntegrity.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Cases follow the order of MethodToInvoke's constants: initialized flag, its setter,
        // message info, new instance, builder, default instance, parser. They would misroute if
        // that order changed.
        switch (method.ordinal()) {
            case 0:
                // With no fields nothing is required, so the message always reports itself
                // initialized and no flag needs storing.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new PlayIntegrity();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // The volatile PARSER is read once outside the lock and again inside it, so
                // concurrent first callers end up sharing one parser.
                Parser<PlayIntegrity> parser = PARSER;
                if (parser == null) {
                    synchronized (PlayIntegrity.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<PlayIntegrity>(DEFAULT_INSTANCE);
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

    private static final PlayIntegrity DEFAULT_INSTANCE;
    static {
        PlayIntegrity defaultInstance = new PlayIntegrity();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(PlayIntegrity.class, defaultInstance);
    }

    public static PlayIntegrity getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<PlayIntegrity> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<PlayIntegrity, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(getDefaultInstance());
        }
    }
}
