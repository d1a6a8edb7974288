/*
 * Resolves message-info factories for message classes through a chain that asks each factory in
 * turn and uses the first one that reports support. The default chain puts
 * ProtoMessageInfoFactory.INSTANCE first and then an optional factory found by reflection. If that
 * lookup fails, the second slot holds EMPTY_PROVIDER, which supports nothing and throws if asked
 * for info.
 */
package com.ixlevan;

import java.lang.reflect.Method;

public final class ProviderResolver {
  public static final MessageInfoFactory EMPTY_PROVIDER = new MessageInfoFactory() {
      @Override
      public final boolean isSupported(Class<?> messageType) {
        return false;
      }

      @Override
      public final Attestable getMessageInfo(Class<?> messageType) {
        throw new IllegalStateException(app.nativebridge.StringTable.a(4191));
      }
    };

  public static final class ChainedProvider implements MessageInfoFactory {
    public final MessageInfoFactory[] providers;

    public ChainedProvider(MessageInfoFactory... providers) {
      this.providers = providers;
    }

    @Override
    public final boolean isSupported(Class<?> messageType) {
      MessageInfoFactory[] factories;
      factories = providers;
      // An empty chain reports no support.
      for (MessageInfoFactory factory : factories) {
        if (factory.isSupported(messageType)) {
          return true;
        }
      }
      return false;
    }

    @Override
    public final Attestable getMessageInfo(Class<?> messageType) {
      MessageInfoFactory[] factories;
      factories = providers;
      // The first supporting factory wins and later ones are not consulted, so the array order
      // sets priority.
      for (MessageInfoFactory factory : factories) {
        if (factory.isSupported(messageType)) {
          return factory.getMessageInfo(messageType);
        }
      }
      // When no factory supports the class, it throws with the class name appended to the message.
      throw new UnsupportedOperationException(app.nativebridge.StringTable.a(5596).concat(messageType.getName()));
    }
  }

  public final MessageInfoFactory provider;

  public ProviderResolver() {
    this(buildProviderChain());
  }

  public static ChainedProvider buildProviderChain() {
    return new ChainedProvider(new MessageInfoFactory[]{ProtoMessageInfoFactory.INSTANCE, getConcatenatedContentProvider()});
  }

  public ProviderResolver(ChainedProvider provider) {
    // A null chain fails here with NullPointerException instead of at the first lookup.
    this.provider = java.util.Objects.requireNonNull(provider, app.nativebridge.StringTable.a(4114));
  }

  // Looks up an optional factory by reflection, falling back to the empty one.
  private static MessageInfoFactory getConcatenatedContentProvider() {
    try {
      Class<?> clazz = Class.forName(app.nativebridge.StringTable.a(4115));
      Method method = clazz.getDeclaredMethod(app.nativebridge.StringTable.a(4116));
      // The static method is invoked with a null receiver; a missing class or method, a method
      // that throws, or a result of the wrong type all land in the catch.
      return (MessageInfoFactory)method.invoke(null);
    } catch (Exception e) {
      return (EMPTY_PROVIDER);
    }
  }
}
