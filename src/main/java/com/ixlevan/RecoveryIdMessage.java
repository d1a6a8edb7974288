package com.ixlevan;

public final class RecoveryIdMessage extends no.encap.protobuf.GeneratedMessageLite<
    RecoveryIdMessage, RecoveryIdMessage.Builder> implements
    RecoveryIdMessageOrBuilder {
  public RecoveryIdMessage() {
    recoveryId_ = app.nativebridge.StringTable.a(7517);
  }
  public static final int RECOVERY_ID_FIELD_NUMBER = 0;
  private String recoveryId_;

  public static void setRecoveryId(
      RecoveryIdMessage message, String value) {
    value.getClass();
    message.recoveryId_ = value;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.aju();
  }

  public static final class Builder extends
      no.encap.protobuf.GeneratedMessageLite.Builder<
        RecoveryIdMessage, Builder> implements
      RecoveryIdMessageOrBuilder {
    public Builder() {
      super(getDefaultInstance());
    }
  }

  @Override
  public final Object dynamicMethod(
      no.encap.protobuf.GeneratedMessageLite.MethodToInvoke method) {
    switch (method.ordinal()) {
      case 0: {
        return (byte) 1;
      }
      case 1: {
        return null;
      }
      case 2: {
          Object[] objects = new Object[] {
            app.nativebridge.StringTable.a(7518)
          };
          String info =
            "";
          return new RawMessageInfo(
              DEFAULT_INSTANCE, info, objects);
      }
      case 3: {
        return new RecoveryIdMessage();
      }
      case 4: {
        return new Builder();
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        MessageOrBuilder<RecoveryIdMessage> parser = PARSER;
        if (parser == null) {
          synchronized (RecoveryIdMessage.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser =
                    new no.encap.protobuf.GeneratedMessageLite.DefaultInstanceParser<>(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
      default:
        throw new UnsupportedOperationException();
    }
  }

  private static final RecoveryIdMessage DEFAULT_INSTANCE;
  static {
    app.nativebridge.StringTable.a(RecoveryIdMessage.class, 401);
    RecoveryIdMessage defaultInstance = new RecoveryIdMessage();
    DEFAULT_INSTANCE = defaultInstance;
    no.encap.protobuf.GeneratedMessageLite.registerDefaultInstance(
      RecoveryIdMessage.class, defaultInstance);
  }

  public static RecoveryIdMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile MessageOrBuilder<RecoveryIdMessage> PARSER;
}
