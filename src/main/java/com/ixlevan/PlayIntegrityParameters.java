package com.ixlevan;

/**
 * The outcome of the Play Integrity request sent with an account activation: its status, message
 * and duration, and the error's domain and reason.
 */
public final class PlayIntegrityParameters extends com.google.protobuf.GeneratedMessageLite<PlayIntegrityParameters, PlayIntegrityParameters.Builder>
    implements com.google.protobuf.MessageLiteOrBuilder {
  private int status_;
  private String message_ = "";
  private long durationMillis_;
  private String domain_ = "";
  private String reason_ = "";

  /**
   * PLAY_INTEGRITY_TIMEOUT is the status of a request that gave no result. The others are named
   * by a prefix and the result code's description from the string table, and stay hidden here.
   */
  public enum Status implements com.google.protobuf.Internal.EnumLite {
    PLAY_INTEGRITY_TIMEOUT(1),
    UNRECOGNIZED(-1);

    public final int number;

    @Override
    public final int getNumber() {
      if (this != UNRECOGNIZED) {
        return this.number;
      }
      throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    Status(int value) {
      this.number = value;
    }
  }

  public static void setStatus(PlayIntegrityParameters message, Status value) {
    message.status_ = value.getNumber();
  }

  public static void setMessage(PlayIntegrityParameters message, String value) {
    value.getClass();
    message.message_ = value;
  }

  public static void setDurationMillis(PlayIntegrityParameters message, long value) {
    message.durationMillis_ = value;
  }

  public static void setDomain(PlayIntegrityParameters message, String value) {
    value.getClass();
    message.domain_ = value;
  }

  public static void setReason(PlayIntegrityParameters message, String value) {
    value.getClass();
    message.reason_ = value;
  }


  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static PlayIntegrityParameters getDefaultInstance() {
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
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\f\u0002\u0208\u0003\u0002\u0004\u0208\u0005\u0208", new Object[]{"status_", "message_", "durationMillis_", "domain_", "reason_"});
      case NEW_MUTABLE_INSTANCE:
        return new PlayIntegrityParameters();
      case NEW_BUILDER:
        return new Builder();
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        com.google.protobuf.Parser<PlayIntegrityParameters> parser = PARSER;
        if (parser == null) {
          synchronized (PlayIntegrityParameters.class) {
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

  private static volatile com.google.protobuf.Parser<PlayIntegrityParameters> PARSER;
  private static final PlayIntegrityParameters DEFAULT_INSTANCE;
  static {
    PlayIntegrityParameters defaultInstance = new PlayIntegrityParameters();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(PlayIntegrityParameters.class, defaultInstance);
  }

  public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<PlayIntegrityParameters, Builder>
      implements com.google.protobuf.MessageLiteOrBuilder {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
}
