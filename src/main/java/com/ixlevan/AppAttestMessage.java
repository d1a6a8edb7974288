package com.ixlevan;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/**
 * The App Attest parameters of IntegrityParameters. No caller reads or sets a field of it, so it
 * declares none.
 */
public final class AppAttestMessage extends GeneratedMessageLite<AppAttestMessage, AppAttestMessage.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
  private static final AppAttestMessage DEFAULT_INSTANCE;
  private static volatile Parser<AppAttestMessage> PARSER;

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method.ordinal()) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
      case 3:
        return new AppAttestMessage();
      case 4:
        return new Builder();
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        Parser<AppAttestMessage> parser = PARSER;
        if (parser == null) {
          synchronized (AppAttestMessage.class) {
            parser = PARSER;
            if (parser == null) {
              parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    throw new UnsupportedOperationException();
  }

  static {
    DEFAULT_INSTANCE = new AppAttestMessage();
    GeneratedMessageLite.registerDefaultInstance(AppAttestMessage.class, DEFAULT_INSTANCE);
  }

  public static AppAttestMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final class Builder extends GeneratedMessageLite.Builder<AppAttestMessage, AppAttestMessage.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    public Builder() {
      super(AppAttestMessage.getDefaultInstance());
    }
  }
}
