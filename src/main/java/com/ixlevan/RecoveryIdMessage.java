/*
 * Protocol Buffers lite message holding one string field, recoveryId_, with its builder, default
 * instance and lazily created parser. The library obtains each of these through dynamicMethod, and
 * the static block registers the default instance with GeneratedMessageLite when the class is
 * initialized.
 */
package com.ixlevan;

public final class RecoveryIdMessage extends com.google.protobuf.GeneratedMessageLite<
    RecoveryIdMessage, RecoveryIdMessage.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  public RecoveryIdMessage() {
    recoveryId_ = app.nativebridge.StringTable.a(7517);
  }
  public static final int RECOVERY_ID_FIELD_NUMBER = 0;
  private String recoveryId_;

  /**
   * Static setter that changes the given message in place; value.getClass() throws
   * NullPointerException for null before the field is touched.
   */
  public static void setRecoveryId(
      RecoveryIdMessage message, String value) {
    value.getClass();
    message.recoveryId_ = value;
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        RecoveryIdMessage, Builder> implements
      com.google.protobuf.MessageLiteOrBuilder {
    public Builder() {
      super(getDefaultInstance());
    }
  }

  @Override
  public final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    // Selected by the operation's ordinal: 0 reports the message as initialized, 1 returns null, 2
    // builds the message info from the field-name entry, 3 and 4 create a new message and builder,
    // 5 and 6 return the default instance and the parser.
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
          return newMessageInfo(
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
        // Double-checked creation on the volatile field, so only one parser is stored even when
        // several threads ask at once.
        com.google.protobuf.Parser<RecoveryIdMessage> parser = PARSER;
        if (parser == null) {
          synchronized (RecoveryIdMessage.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser =
                    new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
      RecoveryIdMessage.class, defaultInstance);
  }

  public static RecoveryIdMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile com.google.protobuf.Parser<RecoveryIdMessage> PARSER;
}
