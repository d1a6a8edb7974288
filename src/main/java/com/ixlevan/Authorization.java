package com.ixlevan;

/**
 * The authorization a client request carries: the token it is made with.
 */
public final class Authorization extends com.google.protobuf.GeneratedMessageLite<Authorization, Authorization.Builder>
    implements com.google.protobuf.MessageLiteOrBuilder {
  private ValueMessage token_;

  public static void setToken(Authorization message, ValueMessage value) {
    value.getClass();
    message.token_ = value;
  }

  public final ValueMessage getToken() {
    return token_ == null ? ValueMessage.getDefaultInstance() : token_;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static Authorization getDefaultInstance() {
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
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\t", new Object[]{"token_"});
      case NEW_MUTABLE_INSTANCE:
        return new Authorization();
      case NEW_BUILDER:
        return new Builder();
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        com.google.protobuf.Parser<Authorization> parser = PARSER;
        if (parser == null) {
          synchronized (Authorization.class) {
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

  private static volatile com.google.protobuf.Parser<Authorization> PARSER;
  private static final Authorization DEFAULT_INSTANCE;
  static {
    Authorization defaultInstance = new Authorization();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(Authorization.class, defaultInstance);
  }

  public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Authorization, Builder>
      implements com.google.protobuf.MessageLiteOrBuilder {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
}
