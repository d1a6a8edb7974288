package com.ixlevan;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

/**
 * What device data a DeviceRiskRequest asks for (its device_data_request): a list of the device
 * attributes DeviceInfoCollector provides, each naming its provider's key (ProtoEnumUtils merges
 * them with the risk data's keys).
 */
public final class DeviceData extends GeneratedMessageLite<DeviceData, DeviceData.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * A device attribute, numbered as the list carries it (0 stays unset), with the key its
     * provider has in DeviceInfoCollector.
     */
    public enum DataAttribute implements Internal.EnumLite {
        APP_ID(1, StringConstants.APP_ID_KEY),
        MANUFACTURER(2, StringConstants.MANUFACTURER_KEY),
        MODEL(3, StringConstants.MODEL_KEY),
        APP_CONTEXT(4, StringConstants.APP_CONTEXT_KEY),
        FINGERPRINT(5, StringConstants.FINGERPRINT_KEY),
        ROOTED(6, StringConstants.ROOTED_KEY),
        POWER_CONNECTED(7, StringConstants.POWER_CONNECTED_KEY),
        OS_VERSION(8, StringConstants.OS_VERSION_KEY),
        CACHED_FLAG(9, StringConstants.CACHED_FLAG_KEY),
        NETWORK_FLAG(10, StringConstants.NETWORK_FLAG_KEY),
        DEBUGGABLE(11, StringConstants.DEBUGGABLE_KEY),
        ERROR_CODE(12, StringConstants.ERROR_CODE_KEY),
        ERROR_MESSAGE(13, StringConstants.ERROR_MESSAGE_KEY),
        TIMESTAMP(14, StringConstants.TIMESTAMP_KEY),
        LATITUDE(15, StringConstants.LATITUDE_KEY),
        LONGITUDE(16, StringConstants.LONGITUDE_KEY),
        ACCURACY(17, StringConstants.ACCURACY_KEY),
        ALTITUDE(18, StringConstants.ALTITUDE_KEY),
        NETWORK_TYPE(19, StringConstants.NETWORK_TYPE_KEY),
        FINGERPRINT_EXCEPTION(20, StringConstants.FINGERPRINT_EXCEPTION_KEY),
        DEBUGGER(21, StringConstants.DEBUGGER_KEY),
        DEBUG_TOOL(22, StringConstants.DEBUG_TOOL_KEY),
        EMULATOR(23, StringConstants.EMULATOR_KEY),
        ANDROID_ID(24, StringConstants.ANDROID_ID_KEY),
        PACKAGE_HASH(25, StringConstants.PACKAGE_HASH_KEY),
        SIGNATURE_HASH(26, StringConstants.SIGNATURE_HASH_KEY),
        UNRECOGNIZED(-1, null);

        public final int number;
        public final String value;

        DataAttribute(int number, String value) {
            this.number = number;
            this.value = value;
        }

        @Override
        public final int getNumber() {
            return number;
        }

        public static DataAttribute forNumber(int number) {
            for (DataAttribute attribute : values()) {
                if (attribute.number == number && attribute != UNRECOGNIZED) {
                    return attribute;
                }
            }
            return null;
        }
    }

    private static final Internal.ListAdapter.Converter<Integer, DataAttribute> attributes_converter_ = number -> {
        DataAttribute result = DataAttribute.forNumber(number);
        return result == null ? DataAttribute.UNRECOGNIZED : result;
    };
    private Internal.IntList attributes_ = emptyIntList();

    public final Internal.ListAdapter<Integer, DataAttribute> getAttributeKeys() {
        return new Internal.ListAdapter<>(attributes_, attributes_converter_);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001,", new Object[]{"attributes_"});
            case 3:
                return new DeviceData();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser<DeviceData> parser = PARSER;
                if (parser == null) {
                    synchronized (DeviceData.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<DeviceData>(DEFAULT_INSTANCE);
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

    private static final DeviceData DEFAULT_INSTANCE;
    static {
        DeviceData defaultInstance = new DeviceData();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(DeviceData.class, defaultInstance);
    }

    public static DeviceData getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<DeviceData> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<DeviceData, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(getDefaultInstance());
        }
    }
}
