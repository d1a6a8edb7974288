package com.ixlevan;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/** One of a DeviceEnvironment's network interfaces: a name and its value (RecoveryController fills them from a JSON object). */
public final class NetworkInterfaceInfo extends GeneratedMessageLite<NetworkInterfaceInfo, NetworkInterfaceInfo.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    private String name_ = "";
    private String value_ = "";

    public static void setName(NetworkInterfaceInfo message, String value) {
        value.getClass();
        message.name_ = value;
    }

    public static void setValue(NetworkInterfaceInfo message, String value) {
        value.getClass();
        message.value_ = value;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0208", new Object[]{"name_", "value_"});
            case 3:
                return new NetworkInterfaceInfo();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser<NetworkInterfaceInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (NetworkInterfaceInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<NetworkInterfaceInfo>(DEFAULT_INSTANCE);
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

    private static final NetworkInterfaceInfo DEFAULT_INSTANCE;
    static {
        NetworkInterfaceInfo defaultInstance = new NetworkInterfaceInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(NetworkInterfaceInfo.class, defaultInstance);
    }

    public static NetworkInterfaceInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<NetworkInterfaceInfo> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<NetworkInterfaceInfo, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(getDefaultInstance());
        }
    }
}
