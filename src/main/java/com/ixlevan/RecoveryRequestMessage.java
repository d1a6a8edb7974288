/*
 * Protobuf-lite message carrying a recovery code format, a PIN format and a list of PIN method
 * names, exposed through three getters; the library reaches creation, builders and parsing through
 * dynamicMethod, and the static block registers the default instance.
 */
package com.ixlevan;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/** What the server asks for to perform a recovery (a Command oneof case): the recovery code's format and the PIN's, with the auth methods the PIN may be used for. */
public final class RecoveryRequestMessage extends GeneratedMessageLite<RecoveryRequestMessage, RecoveryRequestMessage.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Both formats are null when unset; the getters return CodeFormat's default instance instead,
     * so callers never receive null.
     */
    private CodeFormat recoveryCodeFormat_;
    private CodeFormat pinFormat_;
    /**
     * Starts as the library's shared empty list, so getPinMethodNames on an unfilled message
     * returns an empty list, not null.
     */
    private com.google.protobuf.Internal.ProtobufList<String> pinMethodNames_ = emptyProtobufList();

    public final CodeFormat getRecoveryCodeFormat() {
        return recoveryCodeFormat_ == null ? CodeFormat.getDefaultInstance() : recoveryCodeFormat_;
    }

    public final CodeFormat getPinFormat() {
        return pinFormat_ == null ? CodeFormat.getDefaultInstance() : pinFormat_;
    }

    /**
     * Hands back the stored list itself rather than a copy.
     */
    public final java.util.List<String> getPinMethodNames() {
        return pinMethodNames_;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Dispatch follows MethodToInvoke's ordinal order; a mismatch between that order and these
        // cases would return the wrong kind of object, and unknown requests throw.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new RecoveryRequestMessage();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser<RecoveryRequestMessage> parser = PARSER;
                // Creates the parser at most once: the unlocked read is a fast path, and the
                // locked re-read stops a second thread from replacing it.
                if (parser == null) {
                    synchronized (RecoveryRequestMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<RecoveryRequestMessage>(DEFAULT_INSTANCE);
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

    private static final RecoveryRequestMessage DEFAULT_INSTANCE;
    static {
        RecoveryRequestMessage defaultInstance = new RecoveryRequestMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RecoveryRequestMessage.class, defaultInstance);
    }

    public static RecoveryRequestMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<RecoveryRequestMessage> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<RecoveryRequestMessage, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(getDefaultInstance());
        }
    }
}
