/*
 * Protobuf-lite message with two string fields, a push address and a recovery id, built on the
 * same default-instance, builder and parser pattern as RecoveryMessage. Both fields start with the
 * same string-table entry, and the static setters replace them after null-checking both the
 * message and the new value. The builder itself exposes no setters.
 */
package com.ixlevan;

import app.nativebridge.StringTable;
import com.google.protobuf.GeneratedMessageLite;

public final class RecoveryPushInfo extends GeneratedMessageLite<RecoveryPushInfo, RecoveryPushInfo.RecoveryPushInfoBuilder> implements com.google.protobuf.MessageLiteOrBuilder {

  static {
    // Must run before the default-instance block, since constructing an instance calls
    // StringTable.get in the field initializers.
    StringTable.init(RecoveryPushInfo.class, 120);
  }

  private static final RecoveryPushInfo DEFAULT_INSTANCE;

  static {
    RecoveryPushInfo recoveryPushInfo = new RecoveryPushInfo();
    DEFAULT_INSTANCE = recoveryPushInfo;
    GeneratedMessageLite.registerDefaultInstance(RecoveryPushInfo.class, recoveryPushInfo);
  }

  public static final int PUSH_ADDRESS_FIELD_NUMBER = 0;
  public static final int RECOVERY_ID_FIELD_NUMBER = 0;
  private static volatile com.google.protobuf.Parser<RecoveryPushInfo> PARSER;
  private String pushAddress_;
  /**
   * Chained assignment: pushAddress_ receives the table string first, then recoveryId_ gets the
   * same reference.
   */
  private String recoveryId_ = pushAddress_ = StringTable.get(6352);

  public static RecoveryPushInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static void setPushAddress(RecoveryPushInfo recoveryPushInfo, String pushAddress) {
    recoveryPushInfo.getClass();
    // A null address throws NullPointerException before assignment, leaving the message unchanged.
    pushAddress.getClass();
    recoveryPushInfo.pushAddress_ = pushAddress;
  }

  public static RecoveryPushInfoBuilder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static void setRecoveryId(RecoveryPushInfo recoveryPushInfo, String recoveryId) {
    recoveryPushInfo.getClass();
    recoveryId.getClass();
    recoveryPushInfo.recoveryId_ = recoveryId;
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodType, Object arg0, Object arg1) {
    switch (methodType) {
      case GET_MEMOIZED_IS_INITIALIZED:
        return Byte.valueOf((byte) 1);
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      case BUILD_MESSAGE_INFO:
        Object[] objects = {StringTable.get(6353),
                            StringTable.get(6354)};
        return newMessageInfo(DEFAULT_INSTANCE, "", objects);
      case NEW_MUTABLE_INSTANCE:
        return new RecoveryPushInfo();
      case NEW_BUILDER:
        return new RecoveryPushInfoBuilder();
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        com.google.protobuf.Parser parser = PARSER;
        // Same lazily created, lock-guarded single parser as in RecoveryMessage.
        if (parser == null) {
          synchronized (RecoveryPushInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      default:
        throw new UnsupportedOperationException();
    }
  }

  public static final class RecoveryPushInfoBuilder extends GeneratedMessageLite.Builder<RecoveryPushInfo, RecoveryPushInfoBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
    public RecoveryPushInfoBuilder() {
      super(RecoveryPushInfo.getDefaultInstance());
    }
  }
}
