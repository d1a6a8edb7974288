/*
 * Protocol-buffers lite message holding a session mode and a timeout. The runtime drives it
 * through dynamicMethod, which returns the default instance, new instances and builders, the
 * field-name table and a lazily created parser. The static block registers the default instance so
 * getDefaultInstance and parsing work.
 */
package com.ixlevan;

import app.nativebridge.StringTable;

import com.google.protobuf.GeneratedMessageLite;

public final class SessionSettings extends GeneratedMessageLite<SessionSettings, SessionSettings.SessionSettingsBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
    private static volatile com.google.protobuf.Parser<SessionSettings> PARSER;
    public static final int SESSION_MODE_FIELD_NUMBER = 0;
    public static final int TIMEOUT_FIELD_NUMBER = 0;
    private static final SessionSettings DEFAULT_INSTANCE;
    private int sessionMode_;
    private long timeout_;

    public static final class SessionSettingsBuilder extends GeneratedMessageLite.Builder<SessionSettings, SessionSettingsBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
        public SessionSettingsBuilder() {
            super(SessionSettings.getDefaultInstance());
        }
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // The cases follow the ordinal order of GeneratedMessageLite.MethodToInvoke: get memoized
        // is-initialized, set memoized, build message info, new mutable instance, new builder, get
        // default instance, get parser.
        switch (method.ordinal()) {
            case 0:
                // Reports the message as always initialized, since it has no required fields.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Field names come from the string table, in field order.
                Object[] objArr = new Object[]{StringTable.lookup(8107), StringTable.lookup(8108)};
                return newMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new SessionSettings();
            case 4:
                return new SessionSettingsBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.protobuf.Parser<SessionSettings> parser = PARSER;
                // Double-checked locking on the volatile PARSER field means only one parser is
                // created even when threads race.
                if (parser == null) {
                    synchronized (SessionSettings.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        StringTable.register(SessionSettings.class, 171);
        SessionSettings sessionSettings = new SessionSettings();
        DEFAULT_INSTANCE = sessionSettings;
        // Registering the default instance lets the protobuf runtime find it for this class.
        GeneratedMessageLite.registerDefaultInstance(SessionSettings.class, sessionSettings);
    }

    public static SessionSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
