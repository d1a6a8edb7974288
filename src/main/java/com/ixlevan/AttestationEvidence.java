/*
 * Protobuf-lite message holding three optional sub-messages, of which only the PlayIntegrity one
 * has an accessor here. The protobuf runtime drives it through dynamicMethod, asking for field
 * metadata, new instances, builders, the shared default instance and a lazily made parser. The
 * static initializer sets up the string table, then creates and registers the default instance
 * that every builder starts from.
 */
package com.ixlevan;

import app.nativebridge.StringTable;

public final class AttestationEvidence extends
        com.google.protobuf.GeneratedMessageLite<
                AttestationEvidence, AttestationEvidence.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    public static final int APP_ATTEST_FIELD_NUMBER = 0;
    /**
     * Created lazily in dynamicMethod; volatile so a parser published by one thread is seen fully
     * built by others.
     */
    private static volatile com.google.protobuf.Parser<AttestationEvidence> PARSER;
    public static final int PLAY_INTEGRITY_FIELD_NUMBER = 0;
    public static final int SAFETY_NET_FIELD_NUMBER = 0;
    private static final AttestationEvidence DEFAULT_INSTANCE;
    private AppAttest appAttest_;
    private PlayIntegrity playIntegrity_;
    private SessionSettings safetyNet_;

    static {
        // Runs first during class initialization, ahead of the default instance and of any
        // dynamicMethod call that reads this class's string table entries.
        StringTable.init(AttestationEvidence.class, 177);
        DEFAULT_INSTANCE = new AttestationEvidence();
        // Registration lets the protobuf runtime find the default instance by class.
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(AttestationEvidence.class, DEFAULT_INSTANCE);
    }

    @Override
    public final java.lang.Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Ordinals follow the library's MethodToInvoke order: 0 and 1 read and set the memoized
        // initialized state, 2 builds message info, 3 to 5 return a new message, a builder and the
        // default, and 6 the parser.
        switch (method.ordinal()) {
            case 0: {
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                java.lang.Object[] objects = new java.lang.Object[]{
                        StringTable.get(871),
                        StringTable.get(872),
                        StringTable.get(873),
                };
                String info = "";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case 3: {
                return new AttestationEvidence();
            }
            case 4: {
                return new Builder();
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // Double-checked locking: the unsynchronized read serves the common case, and the
                // second read under the class lock stops two threads each creating a parser.
                com.google.protobuf.Parser<AttestationEvidence> internalDefaultInstance = PARSER;
                if (internalDefaultInstance == null) {
                    synchronized (AttestationEvidence.class) {
                        internalDefaultInstance = PARSER;
                        if (internalDefaultInstance == null) {
                            internalDefaultInstance =
                                    new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = internalDefaultInstance;
                        }
                    }
                }
                return internalDefaultInstance;
            }
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }

    public final PlayIntegrity getPlayIntegrity() {
        PlayIntegrity playIntegrity_ = this.playIntegrity_;
        // An unset field reads as the PlayIntegrity default, so callers never see null.
        return playIntegrity_ == null ? PlayIntegrity.getDefaultInstance() : playIntegrity_;
    }

    public static AttestationEvidence getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AttestationEvidence defaultInstance() { return DEFAULT_INSTANCE; }

    public static final class Builder
            extends com.google.protobuf.GeneratedMessageLite.Builder<
            AttestationEvidence, AttestationEvidence.Builder>
            implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(AttestationEvidence.getDefaultInstance());
        }
    }
}
