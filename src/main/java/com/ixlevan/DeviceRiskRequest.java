/*
 * Protobuf-lite message holding an optional device-data submessage, an optional risk-data
 * submessage and a debug flag, while the protobuf runtime drives construction, schema building,
 * builders and parsing through dynamicMethod. The static block creates and registers one
 * DEFAULT_INSTANCE. Both static accessors return that instance, and it also seeds each Builder and
 * the lazily created parser. Getters for submessages never return null: an unset field yields its
 * type's default instance.
 */
package com.ixlevan;

import com.google.protobuf.GeneratedMessageLite;

public final class DeviceRiskRequest extends GeneratedMessageLite<DeviceRiskRequest, DeviceRiskRequest.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    private static final DeviceRiskRequest DEFAULT_INSTANCE;
    public static final int DEVICE_DATA_REQUEST_FIELD_NUMBER = 0;
    public static final int RISK_DATA_REQUEST_FIELD_NUMBER = 0;
    public static final int CLIENT_DEBUG_DATA_ENABLED_FIELD_NUMBER = 0;
    private static volatile com.google.protobuf.Parser<DeviceRiskRequest> PARSER;
    /**
     * Presence bits for the optional fields as set by the protobuf runtime; none of the getters
     * shown here read it.
     */
    private int bitField0_;
    private DeviceData deviceDataRequest_;
    private DeviceAttributes riskDataRequest_;
    private boolean clientDebugDataEnabled_;

    /**
     * Returns the shared DEFAULT_INSTANCE itself, the same object as getDefaultInstance; Builder
     * starts from it.
     */
    public static DeviceRiskRequest getDefaultInstanceCopy() {
        return (DEFAULT_INSTANCE);
    }

    public static DeviceRiskRequest getDefaultInstance() {
        return (DEFAULT_INSTANCE);
    }

    public final DeviceData getDeviceDataRequest() {
        DeviceData attributes = this.deviceDataRequest_;
        // A null field means it was never set, so the submessage's default instance is returned
        // and callers can chain reads without null checks.
        return attributes == null ? DeviceData.getDefaultInstance() : attributes;
    }

    public final DeviceAttributes getRiskDataRequest() {
        DeviceAttributes attributes = this.riskDataRequest_;
        return attributes == null ? DeviceAttributes.getDefaultInstance() : attributes;
    }

    public final boolean isClientDebugDataEnabled() {
        return this.clientDebugDataEnabled_;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Dispatches on the MethodToInvoke ordinal. Ordinal 0 reports the memoized initialization
        // state as 1, so the message always counts as initialized. Ordinal 1 returns null. Ordinal
        // 2 builds the schema from DEFAULT_INSTANCE and four StringTable entries. Ordinals 3 and 4
        // create a blank message or a blank builder. Ordinal 5 returns the default instance, and
        // ordinal 6 returns the shared parser.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objs = {app.nativebridge.StringTable.a(4157), app.nativebridge.StringTable.a(4158), app.nativebridge.StringTable.a(4159), app.nativebridge.StringTable.a(4160)};
                return newMessageInfo(DEFAULT_INSTANCE, "", objs);
            }
            case 3:
                return new DeviceRiskRequest();
            case 4:
                return new Builder();
            case 5:
                return (DEFAULT_INSTANCE);
            case 6: {
                // Double-checked locking: the volatile PARSER is read once without the lock, then
                // read again under the class lock, so racing threads publish only one parser.
                com.google.protobuf.Parser<DeviceRiskRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (DeviceRiskRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<DeviceRiskRequest>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        // Any ordinal not handled above is rejected.
        throw new UnsupportedOperationException();
    }

    static {
        app.nativebridge.StringTable.a(DeviceRiskRequest.class, 258);
        DEFAULT_INSTANCE = new DeviceRiskRequest();
        // Registration lets the protobuf runtime look up this default instance by class, for
        // example when building schemas or parsing.
        GeneratedMessageLite.registerDefaultInstance(DeviceRiskRequest.class, DEFAULT_INSTANCE);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<DeviceRiskRequest, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(DeviceRiskRequest.getDefaultInstanceCopy());
        }
    }
}
