package com.ixlevan;

import app.nativebridge.StringTable;
import no.encap.protobuf.GeneratedMessageLite;

public final class RecoveryPushInfo extends GeneratedMessageLite<RecoveryPushInfo, RecoveryPushInfo.RecoveryPushInfoBuilder> implements ProtoMessageSource {

  static {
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
  private static volatile MessageOrBuilder<RecoveryPushInfo> PARSER;
  private String pushAddress_;
  private String recoveryId_ = pushAddress_ = StringTable.get(6352);

  public static RecoveryPushInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static void setPushAddress(RecoveryPushInfo recoveryPushInfo, String pushAddress) {
    recoveryPushInfo.getClass();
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
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodType) {
    switch (methodType) {
      case GET_MEMOIZED_IS_INITIALIZED:
        return Byte.valueOf((byte) 1);
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      case BUILD_MESSAGE_INFO:
        Object[] objects = {StringTable.get(6353),
                            StringTable.get(6354)};
        return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
      case NEW_MUTABLE_INSTANCE:
        return new RecoveryPushInfo();
      case NEW_BUILDER:
        return new RecoveryPushInfoBuilder();
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        MessageOrBuilder parser = PARSER;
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

  public static final class RecoveryPushInfoBuilder extends GeneratedMessageLite.Builder<RecoveryPushInfo, RecoveryPushInfoBuilder> implements ProtoMessageSource {
    public RecoveryPushInfoBuilder() {
      super(RecoveryPushInfo.getDefaultInstance());
    }
  }
}
