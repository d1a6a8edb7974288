/*
 * Models an action payload as protobuf-lite messages, with ActionBlock at the top and six nested
 * types below it. A getter for a nested message never returns null: when the field is unset, it
 * returns that type's shared default instance. String and bytes fields start out empty. Each type
 * answers the library's per-type requests through dynamicMethod. Each one registers its default
 * instance when the class loads and builds its parser lazily under double-checked locking.
 */
package com.ixlevan;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

/**
 * The data a Command's action carries: the location settings (an AuthConfig) the attribute
 * providers consult, and for a registration the server starts its integrity request, public key,
 * properties, registration info and authentication settings.
 */
public final class ActionBlock extends GeneratedMessageLite<ActionBlock, ActionBlock.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Null until set. getConfig and getLocationSettings both read it through the default fallback,
     * so an unset config reads as AuthConfig's default instance.
     */
    private AuthConfig config_;

    public final AuthConfig getConfig() {
        return config_ == null ? AuthConfig.getDefaultInstance() : config_;
    }

    // The name RecoveryController reads the same settings by.
    public final AuthConfig getLocationSettings() {
        // Returns the very object getConfig returns, so the two names can never disagree.
        return getConfig();
    }

    /**
     * These message fields stay null when unset, and each getter substitutes its type's default
     * instance instead.
     */
    private IntegrityRequest integrityRequest_;
    private KeyInfo keyInfo_;
    /**
     * The string fields start as the empty string, not null, so callers can read them without a
     * null check.
     */
    private String propertiesXml_ = "";
    private RegistrationInfo registrationInfo_;
    private String authenticationSettings_ = "";

    /**
     * With no request set, this returns the shared IntegrityRequest default, whose nonce is
     * ByteString.EMPTY.
     */
    public final IntegrityRequest getIntegrityRequest() {
        return integrityRequest_ == null ? IntegrityRequest.getDefaultInstance() : integrityRequest_;
    }

    /**
     * An unset key info reads as the default KeyInfo, whose public key has zero bytes.
     */
    public final KeyInfo getKeyInfo() {
        return keyInfo_ == null ? KeyInfo.getDefaultInstance() : keyInfo_;
    }

    public final String getPropertiesXml() {
        return propertiesXml_;
    }

    /**
     * An unset registration reads as the default RegistrationInfo: an empty method list plus the
     * default key policy and challenge.
     */
    public final RegistrationInfo getRegistrationInfo() {
        return registrationInfo_ == null ? RegistrationInfo.getDefaultInstance() : registrationInfo_;
    }

    public final String getAuthenticationSettings() {
        return authenticationSettings_;
    }

    /** The integrity check the server asks for: the nonce the attestation is bound to. */
    public static final class IntegrityRequest extends GeneratedMessageLite<IntegrityRequest, IntegrityRequest.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        /**
         * ByteString is immutable, so getNonce can return the field itself without any caller
         * being able to change it.
         */
        private ByteString nonce_ = ByteString.EMPTY;

        public final ByteString getNonce() {
            return nonce_;
        }


        /**
         * Switches on the ordinal of the library's MethodToInvoke. 0 gets the memoized
         * initialization state, 1 sets it, 2 builds message info, 3 makes a mutable instance, 4
         * makes a builder, 5 returns the default and 6 returns the parser.
         */
        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    // Always reports the message as initialized with byte 1, so an initialization
                    // check on this type never fails.
                    return (byte) 1;
                case 1:
                    // The request to store the memoized state is ignored and answered with null.
                    return null;
                case 2:
                    // The message info is built from an empty info string and an empty object
                    // array.
                    return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
                case 3:
                    // Returns a new, separate instance on every call, unlike case 5, which hands
                    // out the one shared default.
                    return new IntegrityRequest();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6: {
                    // Reads the volatile PARSER once into a local, so a caller on the fast path
                    // makes a single volatile read.
                    Parser<IntegrityRequest> parser = PARSER;
                    if (parser == null) {
                        // Locks the class and checks again, so threads that race past the first
                        // null check still create only one parser between them.
                        synchronized (IntegrityRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                // The parser takes DEFAULT_INSTANCE as the starting point for the
                                // messages it builds.
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<IntegrityRequest>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                default:
                    // Any ordinal outside 0 to 6 is rejected.
                    throw new UnsupportedOperationException();
            }
        }

        private static final IntegrityRequest DEFAULT_INSTANCE;
        static {
            // The default is assigned before it is registered, so the library's registry and
            // getDefaultInstance hand out the same object.
            IntegrityRequest defaultInstance = new IntegrityRequest();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(IntegrityRequest.class, defaultInstance);
        }

        public static IntegrityRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Being volatile, a parser stored under the lock is fully visible to threads that read
         * PARSER without taking it.
         */
        private static volatile Parser<IntegrityRequest> PARSER;

        public static final class Builder extends GeneratedMessageLite.Builder<IntegrityRequest, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
            /**
             * A builder starts from the shared default instance, so any field left unset keeps its
             * default value.
             */
            public Builder() {
                super(getDefaultInstance());
            }
        }
    }

    /** The server's public key (X.509 encoded) that the integrity request and the recovery hash are bound to. */
    public static final class KeyInfo extends GeneratedMessageLite<KeyInfo, KeyInfo.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        /**
         * Empty until set, so a missing key reads as zero bytes rather than null.
         */
        private ByteString publicKey_ = ByteString.EMPTY;

        public final ByteString getPublicKey() {
            return publicKey_;
        }


        /**
         * Uses the same seven-ordinal dispatch as IntegrityRequest, but with KeyInfo's own
         * instance, builder, default and parser.
         */
        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
                case 3:
                    return new KeyInfo();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6: {
                    Parser<KeyInfo> parser = PARSER;
                    if (parser == null) {
                        // The lock is on KeyInfo.class, so this type's parser creation never
                        // contends with the other messages'.
                        synchronized (KeyInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<KeyInfo>(DEFAULT_INSTANCE);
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

        private static final KeyInfo DEFAULT_INSTANCE;
        static {
            // Registering under KeyInfo.class ties this exact object to the type in the library's
            // registry.
            KeyInfo defaultInstance = new KeyInfo();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(KeyInfo.class, defaultInstance);
        }

        public static KeyInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<KeyInfo> PARSER;

        public static final class Builder extends GeneratedMessageLite.Builder<KeyInfo, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
            public Builder() {
                super(getDefaultInstance());
            }
        }
    }

    /** The key the registration asks for, by its algorithm's encoded form. */
    public static final class KeySpec extends GeneratedMessageLite<KeySpec, KeySpec.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        /**
         * Holds the algorithm's encoded bytes, which stay empty until set.
         */
        private ByteString algorithm_ = ByteString.EMPTY;

        public final byte[] getAlgorithm() {
            // Unlike the getters that return a ByteString, this allocates a new array on each
            // call, so callers may change it freely. An unset algorithm gives a zero-length array.
            return algorithm_.toByteArray();
        }


        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // Uses the same dispatch as the other nested messages, here producing KeySpec
            // instances, builders and parser.
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
                case 3:
                    return new KeySpec();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6: {
                    Parser<KeySpec> parser = PARSER;
                    if (parser == null) {
                        synchronized (KeySpec.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<KeySpec>(DEFAULT_INSTANCE);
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

        private static final KeySpec DEFAULT_INSTANCE;
        static {
            // The default KeySpec is the one that KeyPolicy.getKeySpec falls back to.
            KeySpec defaultInstance = new KeySpec();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(KeySpec.class, defaultInstance);
        }

        public static KeySpec getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<KeySpec> PARSER;

        public static final class Builder extends GeneratedMessageLite.Builder<KeySpec, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
            public Builder() {
                super(getDefaultInstance());
            }
        }
    }

    /** The registration's key policy: the key spec and the version the key material is stored under. */
    public static final class KeyPolicy extends GeneratedMessageLite<KeyPolicy, KeyPolicy.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        /**
         * Null when unset, and getKeySpec then returns the default KeySpec with its empty
         * algorithm.
         */
        private KeySpec keySpec_;

        public final KeySpec getKeySpec() {
            return keySpec_ == null ? KeySpec.getDefaultInstance() : keySpec_;
        }

        /**
         * An int field starts at 0, so an unset version reads as 0.
         */
        private int version_;

        public final int getVersion() {
            return version_;
        }


        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // Uses the same dispatch as the other nested messages, here for KeyPolicy.
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
                case 3:
                    return new KeyPolicy();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6: {
                    Parser<KeyPolicy> parser = PARSER;
                    if (parser == null) {
                        synchronized (KeyPolicy.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<KeyPolicy>(DEFAULT_INSTANCE);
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

        private static final KeyPolicy DEFAULT_INSTANCE;
        static {
            // This default is what RegistrationInfo.getKeyPolicy returns when no policy is set.
            KeyPolicy defaultInstance = new KeyPolicy();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(KeyPolicy.class, defaultInstance);
        }

        public static KeyPolicy getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<KeyPolicy> PARSER;

        public static final class Builder extends GeneratedMessageLite.Builder<KeyPolicy, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
            public Builder() {
                super(getDefaultInstance());
            }
        }
    }

    /** The registration's challenge: the bytes the new key's token is built over. */
    public static final class Challenge extends GeneratedMessageLite<Challenge, Challenge.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        private ByteString data_ = ByteString.EMPTY;

        /**
         * Copies the bytes into a new array on every call, as KeySpec.getAlgorithm does; an unset
         * challenge gives an empty array.
         */
        public final byte[] getData() {
            return data_.toByteArray();
        }


        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // Uses the same dispatch as the other nested messages, here for Challenge.
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
                case 3:
                    return new Challenge();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6: {
                    Parser<Challenge> parser = PARSER;
                    if (parser == null) {
                        synchronized (Challenge.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<Challenge>(DEFAULT_INSTANCE);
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

        private static final Challenge DEFAULT_INSTANCE;
        static {
            // RegistrationInfo.getChallenge falls back to this default when no challenge is set.
            Challenge defaultInstance = new Challenge();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(Challenge.class, defaultInstance);
        }

        public static Challenge getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<Challenge> PARSER;

        public static final class Builder extends GeneratedMessageLite.Builder<Challenge, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
            public Builder() {
                super(getDefaultInstance());
            }
        }
    }

    /** What a registration the server starts asks for: the auth methods, the key policy and the challenge. */
    public static final class RegistrationInfo extends GeneratedMessageLite<RegistrationInfo, RegistrationInfo.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        /**
         * Starts as the library's shared empty list, so an unset registration lists no methods
         * rather than null.
         */
        private Internal.ProtobufList<String> authenticationMethods_ = emptyProtobufList();

        /**
         * Returns the field's list itself, not a copy.
         */
        public final java.util.List<String> getAuthenticationMethods() {
            return authenticationMethods_;
        }

        private KeyPolicy keyPolicy_;

        /**
         * An unset policy reads as the default KeyPolicy: an empty key spec and version 0.
         */
        public final KeyPolicy getKeyPolicy() {
            return keyPolicy_ == null ? KeyPolicy.getDefaultInstance() : keyPolicy_;
        }

        private Challenge challenge_;

        /**
         * An unset challenge reads as the default Challenge, whose data is empty.
         */
        public final Challenge getChallenge() {
            return challenge_ == null ? Challenge.getDefaultInstance() : challenge_;
        }


        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // Uses the same dispatch as the other nested messages, here for RegistrationInfo.
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
                case 3:
                    return new RegistrationInfo();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6: {
                    Parser<RegistrationInfo> parser = PARSER;
                    if (parser == null) {
                        synchronized (RegistrationInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<RegistrationInfo>(DEFAULT_INSTANCE);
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

        private static final RegistrationInfo DEFAULT_INSTANCE;
        static {
            // ActionBlock.getRegistrationInfo returns this default when no registration is set.
            RegistrationInfo defaultInstance = new RegistrationInfo();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(RegistrationInfo.class, defaultInstance);
        }

        public static RegistrationInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<RegistrationInfo> PARSER;

        public static final class Builder extends GeneratedMessageLite.Builder<RegistrationInfo, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
            public Builder() {
                super(getDefaultInstance());
            }
        }
    }

    /**
     * The outer message answers the same seven ordinals as its nested types.
     */
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new ActionBlock();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser<ActionBlock> parser = PARSER;
                if (parser == null) {
                    // The lock on ActionBlock.class is separate from the nested types' locks, so
                    // each class guards only its own parser.
                    synchronized (ActionBlock.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<ActionBlock>(DEFAULT_INSTANCE);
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

    private static final ActionBlock DEFAULT_INSTANCE;
    static {
        // This static block runs once, when the class loads, so every getDefaultInstance call
        // returns the same object.
        ActionBlock defaultInstance = new ActionBlock();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(ActionBlock.class, defaultInstance);
    }

    public static ActionBlock getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Stays null until the first parser request reaches case 6.
     */
    private static volatile Parser<ActionBlock> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<ActionBlock, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        /**
         * The builder starts from ActionBlock's shared default, so fields left unset keep their
         * defaults.
         */
        public Builder() {
            super(getDefaultInstance());
        }
    }
}
