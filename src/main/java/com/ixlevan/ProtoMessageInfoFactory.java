/*
 * Supplies message info for protobuf-lite classes through the shared INSTANCE: getMessageInfo asks
 * the class's registered default instance for BUILD_MESSAGE_INFO and casts the result to
 * Attestable.
 */
package com.ixlevan;

import app.nativebridge.StringTable;
import com.google.protobuf.GeneratedMessageLite;

public final class ProtoMessageInfoFactory implements MessageInfoFactory {
  public static final ProtoMessageInfoFactory INSTANCE = new ProtoMessageInfoFactory();

  @Override
  public boolean isSupported(Class<?> cls) {
    return GeneratedMessageLite.class.isAssignableFrom(cls);
  }

  @Override
  public Attestable getMessageInfo(Class<?> cls) {
    if (GeneratedMessageLite.class.isAssignableFrom(cls)) {
      try {
        return (Attestable) GeneratedMessageLite.getDefaultInstance(cls.asSubclass(GeneratedMessageLite.class)).dynamicMethod(GeneratedMessageLite.MethodToInvoke.BUILD_MESSAGE_INFO);
      } catch (Exception e) {
        // Any failure, including a failed cast, is rethrown unchecked with the class name
        // appended.
        throw new RuntimeException(StringTable.get(6404) + cls.getName(), e);
      }
    } else {
      // Classes that isSupported would reject get an IllegalArgumentException instead.
      throw new IllegalArgumentException(StringTable.get(6405) + cls.getName());
    }
  }
}
