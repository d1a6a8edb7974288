/*
 * Protobuf-lite message nesting two sub-messages, RecoveryCode with a code format and Pin with a
 * format and a list of method names. The static of method fills a fresh instance and fresh
 * sub-messages by direct field writes, without builders; the getters then read them, falling back
 * to default instances where a field was never set. Each of the three classes answers the
 * library's requests through its own dynamicMethod and registers its own default instance when
 * loaded.
 */
package com.ixlevan;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.Parser;

import java.util.List;

/**
 * What the server's reply to a recovery start asks for (a case of Command's action, as
 * RecoveryMethodsMessage is): the recovery code (its format) and the PIN to activate with (its
 * format and the auth methods it may be used for).
 */
public final class RecoveryInfo extends GeneratedMessageLite<RecoveryInfo, RecoveryInfo.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Both stay null until of assigns them; the getters hide that null from callers.
     */
    private RecoveryCode recoveryCode_;
    private Pin pin_;

    /**
     * Returns the default RecoveryCode when unset, so an instance from new Builder() still yields
     * a format through getRecoveryCode().getFormat(), the CodeFormat default.
     */
    public final RecoveryCode getRecoveryCode() {
        return recoveryCode_ == null ? RecoveryCode.getDefaultInstance() : recoveryCode_;
    }

    public final Pin getPin() {
        return pin_ == null ? Pin.getDefaultInstance() : pin_;
    }

    // The recovery request's code and PIN formats, as Command.getRecoveryInfo hands them on.
    static RecoveryInfo of(CodeFormat codeFormat, CodeFormat pinFormat, List<String> pinMethodNames) {
        // Writes fields of new, unshared instances directly, which is why no copyOnWrite is
        // needed; the registered default instances are never touched.
        RecoveryInfo info = new RecoveryInfo();
        info.recoveryCode_ = new RecoveryCode();
        info.recoveryCode_.format_ = codeFormat;
        info.pin_ = new Pin();
        info.pin_.format_ = pinFormat;
        // The initial list is the library's immutable empty list, so it is replaced by a mutable
        // copy sized to the input before addAll; with two names the copy has capacity two and
        // keeps them in input order, duplicates included. A null pinMethodNames throws
        // NullPointerException at size().
        info.pin_.methodNames_ = info.pin_.methodNames_.mutableCopyWithCapacity(pinMethodNames.size());
        info.pin_.methodNames_.addAll(pinMethodNames);
        return info;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // The ordinal switch ties each case to MethodToInvoke's declared order: 3 makes a fresh
        // instance, 4 a builder, 5 the shared default, 6 the parser.
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new RecoveryInfo();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6: {
                Parser<RecoveryInfo> parser = PARSER;
                // First-call parser creation is checked twice, once without and once with the
                // class lock, so only one parser is ever stored.
                if (parser == null) {
                    synchronized (RecoveryInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<RecoveryInfo>(DEFAULT_INSTANCE);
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

    private static final RecoveryInfo DEFAULT_INSTANCE;
    static {
        // Registration makes this default instance the one the library returns for the class and
        // the one each Builder starts from.
        RecoveryInfo defaultInstance = new RecoveryInfo();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(RecoveryInfo.class, defaultInstance);
    }

    public static RecoveryInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<RecoveryInfo> PARSER;

    public static final class Builder extends GeneratedMessageLite.Builder<RecoveryInfo, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(getDefaultInstance());
        }
    }

    /** The recovery code the user is to enter: its format. */
    public static final class RecoveryCode extends GeneratedMessageLite<RecoveryCode, RecoveryCode.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        /**
         * Null until RecoveryInfo.of sets it; getFormat substitutes the CodeFormat default
         * instance.
         */
        private CodeFormat format_;

        public final CodeFormat getFormat() {
            return format_ == null ? CodeFormat.getDefaultInstance() : format_;
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // Same dispatch as the outer class, keyed to this class's own default instance and
            // parser.
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
                case 3:
                    return new RecoveryCode();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6: {
                    Parser<RecoveryCode> parser = PARSER;
                    // The volatile PARSER is checked again inside the lock so concurrent first
                    // calls agree on one parser.
                    if (parser == null) {
                        synchronized (RecoveryCode.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<RecoveryCode>(DEFAULT_INSTANCE);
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

        private static final RecoveryCode DEFAULT_INSTANCE;
        static {
            RecoveryCode defaultInstance = new RecoveryCode();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(RecoveryCode.class, defaultInstance);
        }

        public static RecoveryCode getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<RecoveryCode> PARSER;

        public static final class Builder extends GeneratedMessageLite.Builder<RecoveryCode, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
            public Builder() {
                super(getDefaultInstance());
            }
        }
    }

    /** The PIN to activate with after recovery: its format and the auth methods it may serve. */
    public static final class Pin extends GeneratedMessageLite<Pin, Pin.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        private CodeFormat format_;
        /**
         * Begins as the shared immutable empty list; RecoveryInfo.of swaps in a mutable copy
         * before adding names.
         */
        private Internal.ProtobufList<String> methodNames_ = GeneratedMessageLite.emptyProtobufList();

        public final CodeFormat getFormat() {
            return format_ == null ? CodeFormat.getDefaultInstance() : format_;
        }

        /**
         * Returns the stored list as is: empty for a Pin not filled by RecoveryInfo.of, otherwise
         * the names in the order given.
         */
        public final List<String> getMethodNames() {
            return methodNames_;
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            // Case 0 returns 1 and case 1 returns null: the initialized state is always reported
            // as set, and attempts to store it are ignored.
            switch (method.ordinal()) {
                case 0:
                    return (byte) 1;
                case 1:
                    return null;
                case 2:
                    return newMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
                case 3:
                    return new Pin();
                case 4:
                    return new Builder();
                case 5:
                    return DEFAULT_INSTANCE;
                case 6: {
                    Parser<Pin> parser = PARSER;
                    // Built on the first parser request and reused afterwards; the lock on
                    // Pin.class serializes that first creation.
                    if (parser == null) {
                        synchronized (Pin.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<Pin>(DEFAULT_INSTANCE);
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

        private static final Pin DEFAULT_INSTANCE;
        static {
            // Registered on class load so the library can find Pin's default instance by class.
            Pin defaultInstance = new Pin();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(Pin.class, defaultInstance);
        }

        public static Pin getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<Pin> PARSER;

        public static final class Builder extends GeneratedMessageLite.Builder<Pin, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
            public Builder() {
                super(getDefaultInstance());
            }
        }
    }
}
