package com.ixlevan;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/** A request's data-request part (the other case of ClientRequest's request oneof, beside CommonRequest): the client's info. */
public final class RequestDataRequest extends GeneratedMessageLite<RequestDataRequest, RequestDataRequest.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    private ClientInfo clientInfo_;

    public static void setClientInfo(RequestDataRequest message, ClientInfo value) {
        value.getClass();
        message.clientInfo_ = value;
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
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\t\u0002\t\u0003\t", new Object[]{"clientInfo_", "deviceInfo_", "deviceEnvironment_"});
            case 3:
                return new RequestDataRequest();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser<RequestDataRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (RequestDataRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<RequestDataRequest>(DEFAULT_INSTANCE);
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

    private static final RequestDataRequest DEFAULT_INSTANCE;
    static {
        RequestDataRequest defaultInstance = new RequestDataRequest();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RequestDataRequest.class, defaultInstance);
    }

    public static RequestDataRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private DeviceInfo deviceInfo_;
    private DeviceEnvironment deviceEnvironment_;

    public static void setDeviceInfo(RequestDataRequest message, DeviceInfo value) {
        value.getClass();
        message.deviceInfo_ = value;
    }

    public static void setDeviceEnvironment(RequestDataRequest message, DeviceEnvironment value) {
        value.getClass();
        message.deviceEnvironment_ = value;
    }

    private static volatile Parser<RequestDataRequest> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<RequestDataRequest, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(getDefaultInstance());
        }
    }
}
