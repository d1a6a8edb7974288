/*
 * Protobuf-lite message holding an encrypted hash, an identifier string and an IntegrityParameters
 * value, filled through its Builder's three setters; dynamicMethod serves the library's creation
 * and parsing requests, and the static block registers the default instance every builder starts
 * from.
 */
package com.ixlevan;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

/** A request's action naming the recovery to finish performing (a ClientRequest oneof case): the encrypted hash of the recovery code, the recovery id and the account activation RecoveryController.recoverAccount sends. */
public final class RecoveryIdentity extends GeneratedMessageLite<RecoveryIdentity, RecoveryIdentity.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Case numbers follow the declared order of MethodToInvoke; anything beyond case 6 throws
        // UnsupportedOperationException.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new RecoveryIdentity();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser<RecoveryIdentity> parser = PARSER;
                // Built once under the class lock; after the first call the volatile read finds
                // the parser and skips locking.
                if (parser == null) {
                    synchronized (RecoveryIdentity.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<RecoveryIdentity>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static final RecoveryIdentity DEFAULT_INSTANCE;
    static {
        RecoveryIdentity defaultInstance = new RecoveryIdentity();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RecoveryIdentity.class, defaultInstance);
    }

    public static RecoveryIdentity getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Fields start as empty bytes, an empty string and null, so a message built with no setters
     * keeps those values.
     */
    private com.google.protobuf.ByteString encryptedHash_ = com.google.protobuf.ByteString.EMPTY;
    private String identifier_ = "";
    private IntegrityParameters activation_;

    /**
     * createBuilder asks dynamicMethod for case 4, which returns a Builder seeded from the default
     * instance.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    private static volatile Parser<RecoveryIdentity> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<RecoveryIdentity, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(getDefaultInstance());
        }

        /**
         * Each setter first calls getClass to throw NullPointerException on a null argument, then
         * copyOnWrite so the shared default instance the builder starts from is copied before the
         * field changes; setters return the builder for chaining.
         */
        public final Builder setEncryptedHash(com.google.protobuf.ByteString value) {
            value.getClass();
            copyOnWrite();
            instance.encryptedHash_ = value;
            return this;
        }

        public final Builder setIdentifier(String value) {
            value.getClass();
            copyOnWrite();
            instance.identifier_ = value;
            return this;
        }

        public final Builder setActivation(IntegrityParameters value) {
            value.getClass();
            copyOnWrite();
            instance.activation_ = value;
            return this;
        }
    }
}
