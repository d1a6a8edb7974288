/*
 * A protobuf-lite message holding an authentication Mode and a long timeout. Mode is stored as its
 * wire number, and getMode maps it back through forNumber. The static setters write straight into
 * a given instance, and the builder calls copyOnWrite before each one so that the shared default
 * instance is never changed. dynamicMethod answers the protobuf runtime's requests for schema
 * info, new instances, builders, the default instance and the lazily built parser.
 */
package com.ixlevan;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import app.nativebridge.StringTable;
import com.google.protobuf.Parser;

public final class AuthConfig extends
    GeneratedMessageLite<AuthConfig, AuthConfig.AuthConfigBuilder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  public enum Mode
      implements Internal.EnumLite {
    UNSET(0),
    REQUIRED(1),
    OPTIONAL(2),
    OFF(3),
    UNRECOGNIZED(-1),
    ;

    public static final int UNSET_NUMBER = 0;
    public static final int REQUIRED_NUMBER = 1;
    public static final int OPTIONAL_NUMBER = 2;
    public static final int OFF_NUMBER = 3;


    @java.lang.Override
    public final int getNumber() {
      // UNRECOGNIZED carries -1, which is not a wire number, so asking for its number fails;
      // setMode therefore rejects UNRECOGNIZED as well.
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static Mode forNumberDeprecated(int value) {
      return forNumber(value);
    }

    /**
     * Unknown numbers give null rather than UNRECOGNIZED: forNumber(7) returns null, and getMode
     * and ModeVerifier each test for that null.
     */
    public static Mode forNumber(int value) {
      switch (value) {
        case 0: return UNSET;
        case 1: return REQUIRED;
        case 2: return OPTIONAL;
        case 3: return OFF;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<Mode>
        internalValueMap() {
      return INTERNAL_VALUE_MAP;
    }
    /**
     * The runtime looks enum values up through this map, which delegates to forNumber so that both
     * use one mapping.
     */
    private static final Internal.EnumLiteMap<
        Mode> INTERNAL_VALUE_MAP =
        new Internal.EnumLiteMap<Mode>() {
          public Mode findValueByNumber(int number) {
            return Mode.forNumber(number);
          }
        };

    public static Internal.EnumVerifier
        getVerifier() {
      return ModeVerifier.INSTANCE;
    }

    public static final class ModeVerifier implements 
         Internal.EnumVerifier {
            public static final ModeVerifier
                INSTANCE = new ModeVerifier();
            @java.lang.Override
            public final boolean isInRange(int number) {
              // Only 0 through 3 are in range; -1 and any other number fail.
              return Mode.forNumber(number) != null;
            }
          };

    private final int value;

    private Mode(int value) {
      this.value = value;
    }
  }

  public static final int MODE_FIELD_NUMBER = 0;
  /**
   * The raw number is kept so that a value parsed from the wire still survives when this enum does
   * not know it.
   */
  private int mode_;

  public final Mode getMode() {
    // If mode_ is 2, the result is OPTIONAL; if mode_ is 9, forNumber gives null and the caller
    // gets UNRECOGNIZED.
    Mode result = Mode.forNumber(mode_);
    return result == null ? Mode.UNRECOGNIZED : result;
  }

  public static void setMode(AuthConfig instance,
      Mode value) {
    if (value == null) {
      throw new NullPointerException();
    }
    // getNumber throws for UNRECOGNIZED, so only the four real modes can be stored through this
    // setter.
    instance.mode_ = value.getNumber();
    return;
  }

  public static final int TIMEOUT_FIELD_NUMBER = 0;
  private long timeout_;

  public final long getTimeout() {
    return timeout_;
  }

  public static void setTimeout(AuthConfig instance,
      long value) {
    
    // Any long is accepted, negative or zero included, with no range check.
    instance.timeout_ = value;
    return;
  }

  public static AuthConfig getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static AuthConfig defaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @java.lang.Override
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    // The cases follow the declaration order of MethodToInvoke: get and set memoized
    // initialization, build message info, new mutable instance, new builder, default instance and
    // parser. Reordering the cases would break dispatch. Case 0 returns 1, so the message always
    // counts as initialized, and case 1 ignores the store request.
    switch (method.ordinal()) {
      case 0: {
        return (byte) 1;
      }
      case 1: {
        return null;
      }
      case 2: {
          // One table entry for each of the two fields is passed to the runtime with the default
          // instance when the message schema is built.
          Object[] objects = new Object[] { StringTable.get(8090),
              StringTable.get(8091) };
        String info =
            "";
        return newMessageInfo(
            DEFAULT_INSTANCE, info, objects);
      }
      case 3: {
        return new AuthConfig();
      }
      case 4: {
        return new AuthConfigBuilder();
      }
      case 5: {
        return DEFAULT_INSTANCE;
      }
      case 6: {
        // Double-checked locking: PARSER is volatile, so a parser published by one thread is seen
        // fully built by the others, and the lock makes sure only one parser is ever created.
        Parser p = PARSER;
        if (p == null) {
          synchronized (AuthConfig.class) {
            p = PARSER;
            if (p == null) {
              p =  new GeneratedMessageLite.DefaultInstanceBasedParser<
                  AuthConfig>(DEFAULT_INSTANCE);
              PARSER = p;
            }
          }
        }
        return p;
      }
      default:
        throw new UnsupportedOperationException();
    }
  }


  
  static {
    // Static initializers run in textual order, so this registration happens before the default
    // instance below is built.
    StringTable.register(AuthConfig.class, 102);
  }

  

  private static final AuthConfig DEFAULT_INSTANCE;
  static {
    // The default instance is registered with the runtime so that lookups by class find it, and
    // every builder starts from it.
    AuthConfig defaultInstance = new AuthConfig();
    DEFAULT_INSTANCE = defaultInstance;
    com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(AuthConfig.class, defaultInstance)
        ;
  }
  private static volatile Parser<AuthConfig> PARSER;

  public static final class AuthConfigBuilder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        AuthConfig, AuthConfigBuilder> 
      implements
      com.google.protobuf.MessageLiteOrBuilder {
    public AuthConfigBuilder() {
      super(AuthConfig.getDefaultInstance());
    }

    public AuthConfigBuilder setMode(Mode value) {
      // copyOnWrite runs before each write so that the shared default instance the builder started
      // from stays unchanged.
      copyOnWrite();
      AuthConfig.setMode(instance, value);
      return this;
    }

    public AuthConfigBuilder setTimeout(long value) {
      copyOnWrite();
      AuthConfig.setTimeout(instance, value);
      return this;
    }

  }
  public static AuthConfigBuilder newBuilder() {
    // createBuilder on the default instance goes back through dynamicMethod's new-builder case, so
    // the cast always matches.
    return (AuthConfigBuilder) DEFAULT_INSTANCE.createBuilder();
  }
}
