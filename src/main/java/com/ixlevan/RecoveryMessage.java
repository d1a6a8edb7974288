/*
 * Protobuf-lite message holding a recovery method number and two byte fields, a key and a
 * challenge response. The static setters write straight into a given instance, while
 * RecoveryMessageBuilder calls copyOnWrite first so its edits land on its own copy rather than on
 * the shared default instance. dynamicMethod answers the protobuf runtime's requests for builders,
 * parsers, new instances and message info.
 */
package com.ixlevan;

import com.google.protobuf.ByteString;
import app.nativebridge.StringTable;
import com.google.protobuf.GeneratedMessageLite;

public final class RecoveryMessage extends GeneratedMessageLite<RecoveryMessage, RecoveryMessage.RecoveryMessageBuilder> implements com.google.protobuf.MessageLiteOrBuilder {

  static {
    // Static blocks run in text order, so the string table is ready before the default instance is
    // built and before dynamicMethod reads entries from it.
    StringTable.init(RecoveryMessage.class, 233);
  }

  private static final RecoveryMessage DEFAULT_INSTANCE;

  static {
    RecoveryMessage recoveryMessage = new RecoveryMessage();
    DEFAULT_INSTANCE = recoveryMessage;
    // Registration lets the protobuf runtime look this default instance up by class, as
    // ProtoMessageInfoFactory does through getDefaultInstance.
    GeneratedMessageLite.registerDefaultInstance(RecoveryMessage.class, recoveryMessage);
  }

  public static final int RECOVERY_CHALLENGE_RESPONSE_FIELD_NUMBER = 0;
  public static final int RECOVERY_KEY_FIELD_NUMBER = 0;
  public static final int RECOVERY_METHOD_FIELD_NUMBER = 0;
  private static volatile com.google.protobuf.Parser<RecoveryMessage> PARSER;
  private int recoveryMethod_;
  private ByteString recoveryKey_ = ByteString.EMPTY;
  private ByteString recoveryChallengeResponse_ = ByteString.EMPTY;

  public static RecoveryMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static void setRecoveryChallengeResponse(RecoveryMessage recoveryMessage, ByteString recoveryChallengeResponse) {
    // getClass() acts as a null check: a null message throws NullPointerException before any field
    // is touched.
    recoveryMessage.getClass();
    recoveryMessage.recoveryChallengeResponse_ = recoveryChallengeResponse;
  }

  public static RecoveryMessageBuilder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static void setRecoveryMethod(RecoveryMessage recoveryMessage, RecoveryMethodType recoveryMethod) {
    recoveryMessage.getClass();
    // Stores the enum's wire number rather than the enum; a null recoveryMethod throws
    // NullPointerException at getNumber.
    recoveryMessage.recoveryMethod_ = recoveryMethod.getNumber();
  }

  public static void setRecoveryKey(RecoveryMessage recoveryMessage, ByteString recoveryKey) {
    recoveryMessage.getClass();
    recoveryMessage.recoveryKey_ = recoveryKey;
  }

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodType, Object arg0, Object arg1) {
    switch (methodType) {
      case GET_MEMOIZED_IS_INITIALIZED:
        // Always reports the message as initialized.
        return Byte.valueOf((byte) 1);
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      case BUILD_MESSAGE_INFO:
        // The three table entries form the objects array passed with the default instance to
        // newMessageInfo.
        Object[] objects = {StringTable.get(6571),
                            StringTable.get(6572),
                            StringTable.get(6573)};
        return newMessageInfo(DEFAULT_INSTANCE, "", objects);
      case NEW_MUTABLE_INSTANCE:
        return new RecoveryMessage();
      case NEW_BUILDER:
        return new RecoveryMessageBuilder();
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        // Double-checked locking on the volatile PARSER: the unlocked read serves the common case,
        // and the re-read under the class lock ensures only one parser is created and published.
        com.google.protobuf.Parser parser = PARSER;
        if (parser == null) {
          synchronized (RecoveryMessage.class) {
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

  public static final class RecoveryMessageBuilder extends GeneratedMessageLite.Builder<RecoveryMessage, RecoveryMessageBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
    public RecoveryMessageBuilder() {
      super(RecoveryMessage.getDefaultInstance());
    }

    public RecoveryMessageBuilder setRecoveryChallengeResponse(ByteString byteString) {
      // copyOnWrite must come before each write so the builder never mutates an instance another
      // message may share.
      copyOnWrite();
      RecoveryMessage.setRecoveryChallengeResponse(instance, byteString);
      return this;
    }

    public RecoveryMessageBuilder setRecoveryMethod(RecoveryMethodType recoveryMethod) {
      copyOnWrite();
      RecoveryMessage.setRecoveryMethod(instance, recoveryMethod);
      return this;
    }

    public RecoveryMessageBuilder setRecoveryKey(ByteString byteString) {
      copyOnWrite();
      RecoveryMessage.setRecoveryKey(instance, byteString);
      return this;
    }
  }
}
