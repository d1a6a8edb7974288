package com.google.protobuf;

/**
 * Reaches a message builder's copyOnWrite() and instance for the SDK's code (com.ixlevan), which
 * writes builder fields through the messages' static setters; the library keeps both protected,
 * so this class sits in the library's package.
 */
public final class BuilderAccess {
  public static void copyOnWrite(GeneratedMessageLite.Builder builder) {
    builder.copyOnWrite();
  }

  public static Object instance(GeneratedMessageLite.Builder builder) {
    return builder.instance;
  }
}
