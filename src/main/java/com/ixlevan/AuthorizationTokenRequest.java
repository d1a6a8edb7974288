package com.ixlevan;

/**
 * Asks the server for a new token for the given purpose.
 */
public final class AuthorizationTokenRequest extends com.google.protobuf.GeneratedMessageLite<AuthorizationTokenRequest, AuthorizationTokenRequest.Builder>
    implements com.google.protobuf.MessageLiteOrBuilder {
  private int purpose_;

  public static void setPurpose(AuthorizationTokenRequest message, AuthorizationPurpose value) {
    message.purpose_ = value.getNumber();
  }


  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.createBuilder();
  }

  public static AuthorizationTokenRequest getDefaultInstance() {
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
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\f", new Object[]{"purpose_"});
      case NEW_MUTABLE_INSTANCE:
        return new AuthorizationTokenRequest();
      case NEW_BUILDER:
        return new Builder();
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case GET_PARSER:
        com.google.protobuf.Parser<AuthorizationTokenRequest> parser = PARSER;
        if (parser == null) {
          synchronized (AuthorizationTokenRequest.class) {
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

  private static volatile com.google.protobuf.Parser<AuthorizationTokenRequest> PARSER;
  private static final AuthorizationTokenRequest DEFAULT_INSTANCE;
  static {
    AuthorizationTokenRequest defaultInstance = new AuthorizationTokenRequest();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(AuthorizationTokenRequest.class, defaultInstance);
  }

  public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<AuthorizationTokenRequest, Builder>
      implements com.google.protobuf.MessageLiteOrBuilder {
    public Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
}
