package com.ixlevan;

/**
 * The encrypted part of an account activation: its kind and algorithm label, and with the
 * default kind the public key, key tag and payload in clear fields.
 */
public final class EncryptedRequest extends com.google.protobuf.GeneratedMessageLite<EncryptedRequest, EncryptedRequest.Builder>
    implements com.google.protobuf.MessageLiteOrBuilder {
  private int kind_;
  private String algorithm_ = "";
  private com.google.protobuf.ByteString publicKey_ = com.google.protobuf.ByteString.EMPTY;
  private String keyTag_ = "";
  private com.google.protobuf.ByteString payload_ = com.google.protobuf.ByteString.EMPTY;

  /**
   * The kinds are named by the string table (a prefix and the status text of the key or cipher
   * part), so their constants stay hidden here: a composed name makes valueOf fail.
   */
  public enum Kind implements com.google.protobuf.Internal.EnumLite {
    UNRECOGNIZED(-1);

    public final int number;

    @Override
    public final int getNumber() {
      if (this != UNRECOGNIZED) {
        return this.number;
      }
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    Kind(int value) {
      this.number = value;
    }
  }

  public static void setKind(EncryptedRequest message, Kind value) {
    message.kind_ = value.getNumber();
  }

  public static void setAlgorithm(EncryptedRequest message, String value) {
    value.getClass();
    message.algorithm_ = value;
  }

  public static void setPublicKey(EncryptedRequest message, com.google.protobuf.ByteString value) {
    value.getClass();
    message.publicKey_ = value;
  }

  public static void setKeyTag(EncryptedRequest message, String value) {
    value.getClass();
    message.keyTag_ = value;
  }

  public static void setPayload(EncryptedRequest message, com.google.protobuf.ByteString value) {
    value.getClass();
    message.payload_ = value;
  }


  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static EncryptedRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case GET_MEMOIZED_IS_INITIALIZED:
        return (byte) 1;
      case SET_MEMOIZED_IS_INITIALIZED:
        return null;
      case BUILD_MESSAGE_INFO:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\f\u0002\u0208\u0003\n\u0004\u0208\u0005\n", new Object[]{"kind_", "algorithm_", "publicKey_", "keyTag_", "payload_"});
      case NEW_MUTABLE_INSTANCE:
        return new EncryptedRequest();
      case NEW_BUILDER:
        return new Builder();
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        com.google.protobuf.Parser<EncryptedRequest> parser = PARSER;
        if (parser == null) {
          synchronized (EncryptedRequest.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
      default:
        throw new UnsupportedOperationException();
    }
  }

  private static volatile com.google.protobuf.Parser<EncryptedRequest> PARSER;
  private static final EncryptedRequest DEFAULT_INSTANCE;
  static {
    EncryptedRequest defaultInstance = new EncryptedRequest();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(EncryptedRequest.class, defaultInstance);
  }

  public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<EncryptedRequest, Builder>
      implements com.google.protobuf.MessageLiteOrBuilder {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
}
