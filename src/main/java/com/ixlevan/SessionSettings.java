package com.ixlevan;

import app.nativebridge.StringTable;

import no.encap.protobuf.GeneratedMessageLite;

public final class SessionSettings extends GeneratedMessageLite<SessionSettings, SessionSettings.SessionSettingsBuilder> implements ProtoMessageSource {
    private static volatile MessageParser<SessionSettings> PARSER;
    public static final int SESSION_MODE_FIELD_NUMBER = 0;
    public static final int TIMEOUT_FIELD_NUMBER = 0;
    private static final SessionSettings DEFAULT_INSTANCE;
    private int sessionMode_;
    private long timeout_;

    public static final class SessionSettingsBuilder extends GeneratedMessageLite.Builder<SessionSettings, SessionSettingsBuilder> implements ProtoMessageSource {
        public SessionSettingsBuilder() {
            super(SessionSettings.getDefaultInstance());
        }
    }

    @Override
    public final Object po(GeneratedMessageLite.MethodToInvoke method) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = new Object[]{StringTable.lookup(8107), StringTable.lookup(8108)};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new SessionSettings();
            case 4:
                return new SessionSettingsBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser<SessionSettings> parser = PARSER;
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
        GeneratedMessageLite.registerDefaultInstance(SessionSettings.class, sessionSettings);
    }

    public static SessionSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
