/*
 * Protobuf-lite message holding client details: a device hash, an API version string, an
 * operating-system number, debug data and an account id. A static initializer readies StringTable,
 * then builds and registers the shared default instance. dynamicMethod answers the runtime's
 * requests for instances, builders, schema info and a lazily made parser. Static setters write
 * fields straight into the instance they are given.
 */
package com.ixlevan;

import app.nativebridge.StringTable;
import com.google.protobuf.GeneratedMessageLite;

public final class ClientInfo extends GeneratedMessageLite<ClientInfo, ClientInfo.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    public static final int DEBUG_DATA_FIELD_NUMBER = 0;

    private static final ClientInfo DEFAULT_INSTANCE;
    public static final int DEVICE_HASH_FIELD_NUMBER = 0;
    public static final int ENCAP_API_VERSION_FIELD_NUMBER = 0;
    public static final int OPERATING_SYSTEM_TYPE_FIELD_NUMBER = 0;
    private static volatile com.google.protobuf.Parser<ClientInfo> PARSER = null;
    private DebugData debugData_;
    private int operatingSystemType_;
    private String deviceHash_;
    private String encapApiVersion_;
    private String accountId_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<ClientInfo, ClientInfo.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(ClientInfo.getDefaultInstance());
        }
    }

    static {
        // The string table has to be ready before the default instance is built.
        StringTable.initialize(ClientInfo.class, 36);
        DEFAULT_INSTANCE = new ClientInfo();
        // Registration lets GeneratedMessageLite find this default instance from the class when it
        // parses or builds.
        GeneratedMessageLite.registerDefaultInstance(ClientInfo.class, DEFAULT_INSTANCE);
    }

    public ClientInfo() {
        // Both string fields start out sharing one StringTable value; accountId_ keeps its own
        // field initializer.
        this.deviceHash_ = this.encapApiVersion_ = StringTable.lookup(4090);
    }

    public static void setAccountId(ClientInfo builder, String value) {
        // getClass() serves as an explicit null check: a null value throws NullPointerException
        // before anything is stored.
        value.getClass();
        builder.accountId_ = value;
    }

    public static void setDeviceHash(ClientInfo builder, String value) {
        // Only builder is null-checked here; value is stored as given.
        builder.getClass();
        builder.deviceHash_ = value;
    }

    public static ClientInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        // createBuilder goes through dynamicMethod's new-builder case, which returns a Builder, so
        // the cast holds.
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setAndroidOperatingSystem(ClientInfo builder) {
        OperatingSystemType value = OperatingSystemType.ANDROID;
        builder.getClass();
        // Stores the enum's protobuf number rather than the constant itself.
        builder.operatingSystemType_ = value.getNumber();
    }

    public static void setEncapApiVersion(ClientInfo builder, String value) {
        builder.getClass();
        value.getClass();
        builder.encapApiVersion_ = value;
    }

    public static void setDebugData(ClientInfo builder, DebugData value) {
        builder.getClass();
        builder.debugData_ = value;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Ordinals follow GeneratedMessageLite.MethodToInvoke. 0 and 1 get and set the memoized
        // initialized flag, 2 builds message info, 3 makes a new instance, 4 a builder, 5 returns
        // the default instance and 6 the parser.
        switch (method.ordinal()) {
            case 0:
                // Always reports initialized, so building never fails a required-field check.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // Field names for the message schema come from StringTable; newMessageInfo pairs
                // them with the info string.
                Object[] objects = new Object[]{StringTable.lookup(4091), StringTable.lookup(4092), StringTable.lookup(4093), StringTable.lookup(4094)};
                ClientInfo messageLite = DEFAULT_INSTANCE;
                return newMessageInfo(messageLite, "", objects);
            case 3:
                return new ClientInfo();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                com.google.protobuf.Parser<ClientInfo> parser = PARSER;
                if (parser == null) {
                    // Double-checked locking. The volatile PARSER makes a published parser visible
                    // to other threads, and the second read inside the lock stops two threads from
                    // each creating one.
                    synchronized (ClientInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            GeneratedMessageLite.DefaultInstanceBasedParser<ClientInfo> defaultParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            parser = defaultParser;
                            PARSER = defaultParser;
                        }
                    }
                }
                return parser;
            default:
                // Any other ordinal is not supported by this message.
                throw new UnsupportedOperationException();
        }
    }
}
