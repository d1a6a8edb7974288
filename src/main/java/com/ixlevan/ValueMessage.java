package com.ixlevan;

/**
 * Message carrying a single string value.
 */
public final class ValueMessage extends no.encap.protobuf.GeneratedMessageLite<
    ValueMessage, ValueMessage.Builder> implements
    ProtoMessageSource {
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
    value.getClass();
    to.value_ = value;
  }

  /**
   * Performs the library's per-message operations, selected by ordinal.
   */
  @Override
  public final Object po(
      no.encap.protobuf.GeneratedMessageLite.MethodToInvoke method) {
    switch (method.ordinal()) {
      case 0: {
        return (byte) 1;
      }
      case 1: {
        return null;
      }
      case 2: {
        Object[] objects = {app.nativebridge.StringTable.a(7)};
        return new MessageFieldInfo(DEFAULT_INSTANCE, "", objects);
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
        MessageParser parser = PARSER;
        if (parser == null) {
          synchronized (ValueMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new no.encap.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

  private static volatile MessageParser<ValueMessage> PARSER;
  private static final ValueMessage DEFAULT_INSTANCE;
  static {
    app.nativebridge.StringTable.a(ValueMessage.class, 87);
    ValueMessage defaultInstance = new ValueMessage();
    DEFAULT_INSTANCE = defaultInstance;
    no.encap.protobuf.GeneratedMessageLite.registerDefaultInstance(
        ValueMessage.class, defaultInstance);
  }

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
      no.encap.protobuf.GeneratedMessageLite.Builder<
          ValueMessage, ValueMessage.Builder> implements
      ProtoMessageSource {
    public Builder() {
      super(ValueMessage.getDefaultInstance());
    }

  }
}
