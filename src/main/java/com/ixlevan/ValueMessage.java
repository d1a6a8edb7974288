/*
 * Defines a protobuf-lite message holding one string field. The field is set through the static
 * setValue on a given instance and read with getValue. The protobuf runtime drives creation,
 * builders, schema and parsing through dynamicMethod, backed by the default instance registered in
 * the static block.
 */
package com.ixlevan;

/**
 * Message carrying a single string value.
 */
public final class ValueMessage extends com.google.protobuf.GeneratedMessageLite<
    ValueMessage, ValueMessage.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  public ValueMessage() {
    value_ = app.nativebridge.StringTable.a(6);
  }
  public static final int VALUE_FIELD_NUMBER = 0;
  private String value_;

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }
  public static void setValue(
      ValueMessage to, String value) {
    to.getClass();
    // getClass throws NullPointerException on a null message or value before anything is stored.
    value.getClass();
    to.value_ = value;
  }

  /**
   * Performs the library's per-message operations, selected by ordinal.
   */
  @Override
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    // Same ordinal dispatch as MethodToInvoke: the message is always reported initialized and the
    // memo set is ignored. Ordinal 2 gives one field name for schema info, followed by a new
    // message, builder, default instance and lazily built parser. Other ordinals throw.
    switch (method.ordinal()) {
      case 0: {
        return (byte) 1;
      }
      case 1: {
        return null;
      }
      case 2: {
        Object[] objects = {app.nativebridge.StringTable.a(7)};
        return newMessageInfo(DEFAULT_INSTANCE, "", objects);
      }
      case 3: {
        return new ValueMessage();
      }
      case 4: {
        return new Builder();
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        com.google.protobuf.Parser parser = PARSER;
        // Double-checked locking on the volatile PARSER creates at most one parser.
        if (parser == null) {
          synchronized (ValueMessage.class) {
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

  public static ValueMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<ValueMessage> PARSER;
  private static final ValueMessage DEFAULT_INSTANCE;
  static {
    app.nativebridge.StringTable.a(ValueMessage.class, 87);
    ValueMessage defaultInstance = new ValueMessage();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ValueMessage.class, defaultInstance);
  }

  /**
   * Returns the same shared instance as getDefaultInstance.
   */
  public static ValueMessage getInstance() {
    return DEFAULT_INSTANCE;
  }
  /**
   * Returns the value.
   */
  public final String getValue() {
    return value_;
  }

  /**
   * Builder for value messages.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
          ValueMessage, ValueMessage.Builder> implements
      com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Builders start from the default instance, which the static block sets when the class loads.
     */
    public Builder() {
      super(ValueMessage.getDefaultInstance());
    }

  }
}
