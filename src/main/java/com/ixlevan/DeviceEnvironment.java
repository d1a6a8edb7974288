/*
 * Describes the device's state as a protobuf-lite message: battery and power, debug, root,
 * emulator, screen-lock and unknown-sources flags, OS version and fingerprint, input method,
 * signer hashes, location, two hardware-key status strings and a repeated list of network
 * interfaces. Static setters take the target message and assign its fields directly. The protobuf
 * runtime reaches the class only through dynamicMethod, for the schema, new instances, builders
 * and the parser. The static initializer must register DEFAULT_INSTANCE before newBuilder,
 * getDefaultInstance or parsing are used, because the builder and the parser both start from that
 * instance.
 */
package com.ixlevan;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal.ProtobufList;

import java.util.ArrayList;

public final class DeviceEnvironment extends GeneratedMessageLite<DeviceEnvironment, DeviceEnvironment.DeviceEnvironmentBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
    public static final int BATTERY_LEVEL_FIELD_NUMBER = 0;
    public static final int HARDWARE_KEY_CLIENT_STATUS_FIELD_NUMBER = 0;
    public static final int HARDWARE_KEY_SERVER_RESULT_FIELD_NUMBER = 0;
    public static final int INPUT_METHOD_FIELD_NUMBER = 0;
    public static final int IS_DEBUGGABLE_FIELD_NUMBER = 0;
    public static final int IS_DEBUGGER_CONNECTED_FIELD_NUMBER = 0;
    public static final int IS_DEBUG_ENABLED_FIELD_NUMBER = 0;
    public static final int IS_EMULATOR_FIELD_NUMBER = 0;
    public static final int IS_POWER_CONNECTED_FIELD_NUMBER = 0;
    public static final int IS_ROOT_AVAILABLE_FIELD_NUMBER = 0;
    public static final int IS_SECURE_SCREEN_LOCK_ENABLED_FIELD_NUMBER = 0;
    public static final int IS_UNKNOWN_SOURCES_ENABLED_FIELD_NUMBER = 0;
    public static final int LOCATION_FIELD_NUMBER = 0;
    public static final int NETWORK_INTERFACES_FIELD_NUMBER = 0;
    public static final int OPERATING_SYSTEM_FINGERPRINT_FIELD_NUMBER = 0;
    public static final int OPERATING_SYSTEM_VERSION_FIELD_NUMBER = 0;
    /**
     * Shared, registered default message, created once in the static initializer and returned by
     * getDefaultInstance and dynamicMethod.
     */
    private static final DeviceEnvironment DEFAULT_INSTANCE;
    /**
     * Created lazily in dynamicMethod; volatile so the double-checked lock there sees a fully
     * built parser.
     */
    private static volatile com.google.protobuf.Parser<DeviceEnvironment> PARSER;
    public static final int SIGNER_HASHES_FIELD_NUMBER = 0;
    private int batteryLevel_;
    private boolean isDebugEnabled_;
    private boolean isDebuggable_;
    private boolean isDebuggerConnected_;
    private boolean isEmulator_;
    private boolean isPowerConnected_;
    private boolean isRootAvailable_;
    private boolean isSecureScreenLockEnabled_;
    private boolean isUnknownSourcesEnabled_;
    private GeoLocation location_;
    private String operatingSystemVersion_;
    private String inputMethod_;
    private String operatingSystemFingerprint_;
    private String signerHashes_;
    /**
     * Starts as the runtime's empty list and is replaced by a modifiable copy on the first
     * addAllNetworkInterfaces call.
     */
    private ProtobufList<NetworkInterfaceInfo> networkInterfaces_;
    private String hardwareKeyClientStatus_;
    private String hardwareKeyServerResult_;

    static {
        // Runs first during class initialization, before the default instance is constructed.
        app.nativebridge.StringTable.a(DeviceEnvironment.class, 116);
        DEFAULT_INSTANCE = new DeviceEnvironment();
        // Registration lets the protobuf runtime look up the default instance by class when
        // parsing or building.
        registerDefaultInstance(DeviceEnvironment.class, DEFAULT_INSTANCE);
    }

    public DeviceEnvironment() {
        // One value is fetched once and shared by all six string fields, so none of them starts
        // out null.
        String initialValue = app.nativebridge.StringTable.a(6166);
        this.operatingSystemVersion_ = initialValue;
        this.inputMethod_ = initialValue;
        this.operatingSystemFingerprint_ = initialValue;
        this.signerHashes_ = initialValue;
        this.networkInterfaces_ = emptyProtobufList();
        this.hardwareKeyClientStatus_ = initialValue;
        this.hardwareKeyServerResult_ = initialValue;
    }

    public static void setOperatingSystemFingerprint(DeviceEnvironment message, String value) {
        // getClass() throws NullPointerException on a null value before the assignment, so the
        // field can never become null; the other string setters do the same.
        value.getClass();
        message.operatingSystemFingerprint_ = value;
    }

    public static void setInputMethod(DeviceEnvironment message, String value) {
        value.getClass();
        message.inputMethod_ = value;
    }

    public static void setDebuggable(DeviceEnvironment message, boolean value) {
        message.isDebuggable_ = value;
    }

    public static void setSignerHashes(DeviceEnvironment message, String value) {
        value.getClass();
        message.signerHashes_ = value;
    }

    public static void setPowerConnected(DeviceEnvironment message, boolean value) {
        message.isPowerConnected_ = value;
    }

    public static void setDebuggerConnected(DeviceEnvironment message, boolean value) {
        message.isDebuggerConnected_ = value;
    }

    public static DeviceEnvironmentBuilder newBuilder() {
        return (DeviceEnvironmentBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setOperatingSystemVersion(DeviceEnvironment message, String value) {
        value.getClass();
        message.operatingSystemVersion_ = value;
    }

    public static void setSecureScreenLockEnabled(DeviceEnvironment message, boolean value) {
        message.isSecureScreenLockEnabled_ = value;
    }

    public static void setUnknownSourcesEnabled(DeviceEnvironment message, boolean value) {
        message.isUnknownSourcesEnabled_ = value;
    }

    public static void setRootAvailable(DeviceEnvironment message, boolean value) {
        message.isRootAvailable_ = value;
    }

    /**
     * Unlike the string setters, there is no null check here, so location may be set to null.
     */
    public static void setLocation(DeviceEnvironment message, GeoLocation value) {
        message.location_ = value;
    }

    public static void setDebugEnabled(DeviceEnvironment message, boolean value) {
        message.isDebugEnabled_ = value;
    }

    public static void addAllNetworkInterfaces(DeviceEnvironment message, ArrayList values) {
        ProtobufList<NetworkInterfaceInfo> networkInterfaces = message.networkInterfaces_;
        // A list that is not modifiable, such as the initial empty list, must be swapped for a
        // modifiable copy before elements are appended.
        if (!networkInterfaces.isModifiable()) {
            int size = networkInterfaces.size();
            // Capacity is 10 for an empty list, otherwise double the size; for example, 3 existing
            // interfaces give a copy with capacity 6.
            message.networkInterfaces_ = networkInterfaces.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
        }
        AbstractMessageLite.addAll(values, message.networkInterfaces_);
    }

    public static void setBatteryLevel(DeviceEnvironment message, int value) {
        message.batteryLevel_ = value;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Ordinals follow the runtime's MethodToInvoke order: memoized-initialized get and set,
        // build message info, new mutable instance, new builder, default instance, parser.
        switch (method.ordinal()) {
            case 0:
                // Reports the message as always initialized, since every field has a default.
                return (byte) 1;
            case 1:
                // Nothing is memoized, so the set request is ignored.
                return null;
            case 2:
                {
                    // Field names in schema order; the NetworkInterfaceInfo class follows the
                    // repeated field's name so the runtime knows the element type of that list.
                    Object[] fields = {app.nativebridge.StringTable.a(6167), app.nativebridge.StringTable.a(6168), app.nativebridge.StringTable.a(6169), app.nativebridge.StringTable.a(6170), app.nativebridge.StringTable.a(6171),
                            app.nativebridge.StringTable.a(6172), app.nativebridge.StringTable.a(6173), app.nativebridge.StringTable.a(6174), app.nativebridge.StringTable.a(6175), app.nativebridge.StringTable.a(6176),
                            app.nativebridge.StringTable.a(6177), app.nativebridge.StringTable.a(6178), NetworkInterfaceInfo.class, app.nativebridge.StringTable.a(6179), app.nativebridge.StringTable.a(6180),
                            app.nativebridge.StringTable.a(6181), app.nativebridge.StringTable.a(6182), app.nativebridge.StringTable.a(6183)};
                    DeviceEnvironment defaultInstance = DEFAULT_INSTANCE;
                    // Combines the default instance, the schema string and the field objects into
                    // the runtime's message info.
                    return newMessageInfo(defaultInstance,
                            "",
                            fields);
                }
            case 3:
                return new DeviceEnvironment();
            case 4:
                return new DeviceEnvironmentBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                {
                    // Double-checked locking: the unsynchronized read avoids the lock once the
                    // parser exists, and the second read inside the lock stops two threads from
                    // each creating one.
                    com.google.protobuf.Parser parser = PARSER;
                    if (parser == null) {
                        synchronized (DeviceEnvironment.class) {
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

    public static DeviceEnvironment getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Builder that copies from the default instance; it declares no setters of its own.
     */
    public static final class DeviceEnvironmentBuilder extends GeneratedMessageLite.Builder<DeviceEnvironment, DeviceEnvironmentBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
        public DeviceEnvironmentBuilder() {
            super(DeviceEnvironment.getDefaultInstance());
        }
    }

}
