/*
 * Protobuf-lite message that bundles integrity evidence: a repeated list of AuthenticationRequest
 * entries plus single hardware-key, SafetyNet, app-attest, Play Integrity, geofencing and
 * salt-hash fields. Callers get a Builder through newBuilder. Its setters copy-on-write the
 * message, then call the static setters, which write the field and, for message fields, set its
 * presence bit in bitField0_. The protobuf runtime does the rest, such as schema lookup, creating
 * instances and parsing, through dynamicMethod, keyed by the ordinal of the operation it asks for.
 */
package com.ixlevan;

import java.util.ArrayList;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;
import app.nativebridge.StringTable;

public final class IntegrityParameters extends GeneratedMessageLite<IntegrityParameters, IntegrityParameters.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
  public static final int AUTHENTICATION_METHODS_FIELD_NUMBER = 0;
  /**
   * Starts as the shared empty immutable list; addAllAuthenticationMethods swaps in a mutable copy
   * before the first write.
   */
  private Internal.ProtobufList<AuthenticationRequest> authenticationMethods_;
  public static final int HW_KEY_PARAMETERS_FIELD_NUMBER = 0;
  private EncryptedRequest hwKeyParameters_;
  public static final int SAFETY_NET_PARAMETERS_FIELD_NUMBER = 0;
  private SafetyNetResponse safetyNetParameters_;
  public static final int APP_ATTEST_PARAMETERS_FIELD_NUMBER = 0;
  private AppAttestMessage appAttestParameters_;
  public static final int PLAY_INTEGRITY_PARAMETERS_FIELD_NUMBER = 0;
  private PlayIntegrityParameters playIntegrityParameters_;
  public static final int SALT_HASH_FIELD_NUMBER = 0;
  private String saltHash_;
  public static final int GEOFENCING_FIELD_NUMBER = 0;
  private LocationResult2 geofencing_;
  /**
   * Presence bits set by the setters shown: 1 for hardware-key, 4 for geofencing and 16 for Play
   * Integrity parameters.
   */
  private int bitField0_;

  public IntegrityParameters() {
    authenticationMethods_ = emptyProtobufList();
    // The initial salt hash comes from the native string table rather than a literal.
    saltHash_ = StringTable.get(7275);
  }

  public static Builder newBuilder() {
    return (Builder) DEFAULT_INSTANCE.createBuilder();
  }

  public static void setSaltHash(IntegrityParameters instance, String value) {
    instance.saltHash_ = value;
  }

  public static void setGeofencing(IntegrityParameters instance, LocationResult2 value) {
    instance.geofencing_ = value;
    instance.bitField0_ |= 4;
  }

  public static void setPlayIntegrityParameters(IntegrityParameters instance, PlayIntegrityParameters value) {
    instance.playIntegrityParameters_ = value;
    instance.bitField0_ |= 16;
  }

  public static void setHwKeyParameters(IntegrityParameters instance, EncryptedRequest value) {
    instance.hwKeyParameters_ = value;
    instance.bitField0_ |= 1;
  }

  public static void addAllAuthenticationMethods(IntegrityParameters instance, ArrayList values) {
    Internal.ProtobufList<AuthenticationRequest> protobufList = instance.authenticationMethods_;
    // An unmodifiable list, such as the initial empty one, is replaced by a growable copy. An
    // empty list gets capacity 10 and any other doubles, so 3 elements give capacity 6.
    if (!protobufList.isModifiable()) {
      int size = protobufList.size();
      instance.authenticationMethods_ = protobufList.mutableCopyWithCapacity(size == 0 ? 10 : size * 2);
    }
    AbstractMessageLite.addAll(values, instance.authenticationMethods_);
  }

  private static final IntegrityParameters DEFAULT_INSTANCE;
  private static volatile Parser<IntegrityParameters> PARSER;

  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    // Ordinals follow GeneratedMessageLite.MethodToInvoke: 0 reports the message as initialized, 1
    // returns null, 2 supplies the field schema, 3 and 4 create a fresh message or builder, 5
    // gives the default instance and 6 the parser.
    switch (method.ordinal()) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{StringTable.get(7276), StringTable.get(7277), AuthenticationRequest.class, StringTable.get(7278), StringTable.get(7279), StringTable.get(7280), StringTable.get(7281), StringTable.get(7282), StringTable.get(7283)});
      case 3:
        return new IntegrityParameters();
      case 4:
        return new Builder();
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        // This is double-checked locking. The volatile PARSER is read once without the lock and
        // again inside it, so concurrent first callers share one parser.
        Parser<IntegrityParameters> messageParser = PARSER;
        if (messageParser == null) {
          synchronized (IntegrityParameters.class) {
            messageParser = PARSER;
            if (messageParser == null) {
              messageParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
              PARSER = messageParser;
            }
          }
        }
        return messageParser;
    }
    // Any other ordinal is rejected.
    throw new UnsupportedOperationException();
  }

  static {
    // This runs before DEFAULT_INSTANCE is built, and that constructor already reads from
    // StringTable.
    StringTable.register(IntegrityParameters.class, 79);

    DEFAULT_INSTANCE = new IntegrityParameters();
    // Registration lets the protobuf runtime find this default instance by class.
    GeneratedMessageLite.registerDefaultInstance(IntegrityParameters.class, DEFAULT_INSTANCE);
  }

  public static IntegrityParameters getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Each setter calls copyOnWrite first, so it changes only the builder's own copy. The shared
   * default instance and any message built earlier stay unchanged.
   */
  public static final class Builder extends GeneratedMessageLite.Builder<IntegrityParameters, IntegrityParameters.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    public Builder() {
      super(IntegrityParameters.getDefaultInstance());
    }

    public final Builder addAllAuthenticationMethods(ArrayList values) {
      copyOnWrite();
      IntegrityParameters.addAllAuthenticationMethods(instance, values);
      return this;
    }

    public final Builder setHwKeyParameters(EncryptedRequest value) {
      copyOnWrite();
      IntegrityParameters.setHwKeyParameters(instance, value);
      return this;
    }

    public final Builder setSaltHash(String value) {
      copyOnWrite();
      IntegrityParameters.setSaltHash(instance, value);
      return this;
    }

    public final Builder setGeofencing(LocationResult2 value) {
      copyOnWrite();
      IntegrityParameters.setGeofencing(instance, value);
      return this;
    }

    public final Builder setPlayIntegrityParameters(PlayIntegrityParameters value) {
      copyOnWrite();
      IntegrityParameters.setPlayIntegrityParameters(instance, value);
      return this;
    }
  }
}
