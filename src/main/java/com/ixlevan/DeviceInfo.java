/*
 * Defines a protobuf-lite message with three string fields: device manufacturer, device model and
 * an application hash. Values are written through the static setters, which act directly on the
 * instance given to them. The protobuf runtime reaches construction, builders, schema information
 * and parsing through dynamicMethod, which relies on the default instance registered in the static
 * block.
 */
package com.ixlevan;

/**
 * Hardware / software context for the host device.
 */
public final class DeviceInfo extends com.google.protobuf.GeneratedMessageLite<
    DeviceInfo, DeviceInfo.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  public DeviceInfo() {
    String default_initial = app.nativebridge.StringTable.a(713);
    deviceManufacturer_ = default_initial;
    deviceModel_ = default_initial;
    applicationHash_ = default_initial;
  }
  public static final int DEVICE_MANUFACTURER_FIELD_NUMBER = 0;
  private String deviceManufacturer_;
  public static final int DEVICE_MODEL_FIELD_NUMBER = 0;
  private String deviceModel_;
  public static final int APPLICATION_HASH_FIELD_NUMBER = 0;
  private String applicationHash_;

  public static void setApplicationHash(
      DeviceInfo to, String v_hash) {
    // Calling getClass on both arguments throws NullPointerException before any field changes, so
    // each setter never stores null.
    to.getClass();
    v_hash.getClass();
    to.applicationHash_ = v_hash;
  }

  public static void setDeviceModel(
      DeviceInfo to, String v_model) {
    to.getClass();
    v_model.getClass();
    to.deviceModel_ = v_model;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static void setDeviceManufacturer(
      DeviceInfo to, String v_vendor) {
    to.getClass();
    v_vendor.getClass();
    to.deviceManufacturer_ = v_vendor;
  }

  /**
   * Performs the library's per-message operations, selected by ordinal.
   */
  @Override
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    // Ordinals follow MethodToInvoke. 0 and 1 get and set the memoized initialized flag, with the
    // message always reported initialized and the set ignored. 2 supplies the three field names
    // for schema info. 3 to 5 give a new message, builder and default instance, and 6 gives the
    // parser.
    switch (method.ordinal()) {
      case 0: {
        return (byte) 1;
      }
      case 1: {
        return null;
      }
      case 2: {
        Object[] objects = {app.nativebridge.StringTable.a(714), app.nativebridge.StringTable.a(715), app.nativebridge.StringTable.a(716)};
        return newMessageInfo(DEFAULT_INSTANCE, "", objects);
      }
      case 3: {
        return new DeviceInfo();
      }
      case 4: {
        return new Builder();
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        // Double-checked creation: the volatile PARSER is re-read under the class lock, so only
        // one parser is published even when threads race.
        com.google.protobuf.Parser parser = PARSER;
        if (parser == null) {
          synchronized (DeviceInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      }
    }
    throw new UnsupportedOperationException();
  }

  public static DeviceInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<DeviceInfo> PARSER;
  private static final DeviceInfo DEFAULT_INSTANCE;
  static {
    app.nativebridge.StringTable.a(DeviceInfo.class, 361);
    // The default instance must be registered before newBuilder, createBuilder or the parser can
    // use it, and class initialization guarantees this order.
    DeviceInfo defaultInstance = new DeviceInfo();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        DeviceInfo.class, defaultInstance);
  }


  /**
   * Builder for Device Info messages.
   */
  public static final class Builder
      extends com.google.protobuf.GeneratedMessageLite.Builder<
        DeviceInfo, Builder> implements
      com.google.protobuf.MessageLiteOrBuilder {

    public Builder() {
      super(DeviceInfo.getDefaultInstance());
    }


  }
}
