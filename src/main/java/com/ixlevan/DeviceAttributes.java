/*
 * Models a protobuf-lite message whose only data is a list of raw int numbers, read back as
 * DeviceAttribute constants through a converter that turns numbers without a constant into
 * UNRECOGNIZED. The static block builds the converter and the shared default instance and
 * registers that instance with the runtime. The protobuf runtime drives the class through
 * dynamicMethod, which hands out the schema, new instances, the builder, the default instance and
 * a lazily created shared parser. Builder and getDefaultInstance both start from the same
 * DEFAULT_INSTANCE.
 */
package com.ixlevan;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

public final class DeviceAttributes extends GeneratedMessageLite<DeviceAttributes, DeviceAttributes.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    public static final int ATTRIBUTES_FIELD_NUMBER = 0;
    private static volatile com.google.protobuf.Parser<DeviceAttributes> PARSER;
    /**
     * Maps a stored number to its constant, so that reads through the list view never yield null:
     * forNumber gives null for 12, for -1 or for 30, and this converter replaces each of those
     * with UNRECOGNIZED.
     */
    private static final Internal.ListAdapter.Converter<Integer, DeviceAttribute> attributes_converter_;
    private static final DeviceAttributes DEFAULT_INSTANCE;
    private int attributesMemoizedSerializedSize;
    /**
     * Keeps the raw numbers exactly as stored, including numbers that have no constant. A new
     * message starts with the runtime's empty int list.
     */
    private Internal.IntList attributes_ = emptyIntList();

    static {
        app.nativebridge.StringTable.a(DeviceAttributes.class, 104);
        attributes_converter_ = new Internal.ListAdapter.Converter() {
            @Override
            public final Object convert(Object i) {
                DeviceAttribute result = DeviceAttribute.forNumber(((Integer) i).intValue());
                // UNRECOGNIZED stands in for any number forNumber does not know, so callers can
                // still iterate the list but must not call getNumber on that element.
                return result == null ? DeviceAttribute.UNRECOGNIZED : result;
            }
        };
        // Built after the converter is assigned. Registering it lets the runtime find the default
        // instance by class when parsing or building.
        DEFAULT_INSTANCE = new DeviceAttributes();
        registerDefaultInstance(DeviceAttributes.class, DEFAULT_INSTANCE);
    }

    /**
     * Wraps attributes_ in a protobuf ListAdapter that converts each element when it is read, so a
     * stored 12 appears as UNRECOGNIZED and the underlying numbers are left as they are.
     */
    public final Internal.ListAdapter getAttributeKeys() {
        return new Internal.ListAdapter<>(this.attributes_, attributes_converter_);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // Dispatches on the ordinal of the runtime's MethodToInvoke, so the case numbers must
        // follow that enum's order: initialization check, memoizing it, message info, new
        // instance, new builder, default instance, parser.
        switch (methodToInvoke.ordinal()) {
            case 0:
                // Reports the message as always initialized, since no field is required. The
                // matching store request in case 1 therefore has nothing to keep.
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objects = {app.nativebridge.StringTable.a(6851)};
                // Gives the runtime the schema it uses to parse and serialize, from the field-name
                // objects and the default instance.
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
                return new DeviceAttributes();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                // Double-checked locking on the volatile PARSER: threads that both see null
                // serialize on the class lock, and only the first creates the parser, so every
                // caller shares one instance.
                com.google.protobuf.Parser<DeviceAttributes> parser = PARSER;
                if (parser == null) {
                    synchronized (DeviceAttributes.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    /**
     * Used by Builder's constructor to seed each builder with the shared default instance.
     */
    public static DeviceAttributes accessDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DeviceAttributes getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Wire values of the attribute list. Number 12 has no constant, so forNumber maps it to null,
     * and UNRECOGNIZED carries -1 only as a marker.
     */
    public enum DeviceAttribute implements Internal.EnumLite {
        UNSET_FIELDS(0),
        OPERATING_SYSTEM_VERSION(1),
        IS_ROOT_AVAILABLE(2),
        IS_DEBUGGER_CONNECTED(3),
        IS_DEBUGGABLE(4),
        IS_DEBUG_ENABLED(5),
        IS_EMULATOR(6),
        IS_UNKNOWN_SOURCES_ENABLED(7),
        INPUT_METHOD(8),
        OPERATING_SYSTEM_FINGERPRINT(9),
        USER_AGENT(10),
        SIGNER_HASHES(11),
        NETWORK_INTERFACES(13),
        SERVER_CLIENT_IP(14),
        IS_SECURE_SCREEN_LOCK_ENABLED(15),
        HARDWARE_KEY_CLIENT_STATUS(16),
        HARDWARE_KEY_SERVER_RESULT(17),
        BATTERY_LEVEL(18),
        IS_POWER_CONNECTED(19),
        LOCATION_LATITUDE(20),
        LOCATION_LONGITUDE(21),
        LOCATION_ACCURACY(22),
        LOCATION_ALTITUDE(23),
        UNRECOGNIZED(-1);

        public final int number;

        @Override
        public final int getNumber() {
            // UNRECOGNIZED has no wire value, so asking for its number throws instead of returning
            // -1.
            if (this != UNRECOGNIZED) {
                return this.number;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        /**
         * Returns null for any value without a constant, which covers 12, every negative number
         * (including -1) and anything above 23. It never returns UNRECOGNIZED.
         */
        public static DeviceAttribute forNumber(int value) {
            switch (value) {
                case 23:
                    return LOCATION_ALTITUDE;
                case 22:
                    return LOCATION_ACCURACY;
                case 21:
                    return LOCATION_LONGITUDE;
                case 20:
                    return LOCATION_LATITUDE;
                case 19:
                    return IS_POWER_CONNECTED;
                case 18:
                    return BATTERY_LEVEL;
                case 17:
                    return HARDWARE_KEY_SERVER_RESULT;
                case 16:
                    return HARDWARE_KEY_CLIENT_STATUS;
                case 15:
                    return IS_SECURE_SCREEN_LOCK_ENABLED;
                case 14:
                    return SERVER_CLIENT_IP;
                case 13:
                    return NETWORK_INTERFACES;
                // 12 falls through to default and yields null, like any unknown value.
                case 12:
                default:
                    return null;
                case 11:
                    return SIGNER_HASHES;
                case 10:
                    return USER_AGENT;
                case 9:
                    return OPERATING_SYSTEM_FINGERPRINT;
                case 8:
                    return INPUT_METHOD;
                case 7:
                    return IS_UNKNOWN_SOURCES_ENABLED;
                case 6:
                    return IS_EMULATOR;
                case 5:
                    return IS_DEBUG_ENABLED;
                case 4:
                    return IS_DEBUGGABLE;
                case 3:
                    return IS_DEBUGGER_CONNECTED;
                case 2:
                    return IS_ROOT_AVAILABLE;
                case 1:
                    return OPERATING_SYSTEM_VERSION;
                case 0:
                    return UNSET_FIELDS;
            }
        }

        DeviceAttribute(int value) {
            this.number = value;
        }
    }

    /**
     * Starts from the shared default instance, so a builder with no changes produces an empty
     * attribute list.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<DeviceAttributes, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(DeviceAttributes.accessDefaultInstance());
        }
    }
}
