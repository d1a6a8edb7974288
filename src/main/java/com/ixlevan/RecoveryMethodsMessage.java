/*
 * Protobuf-lite message that holds a recovery challenge, a recovery code format and a list of
 * available recovery methods stored as enum numbers. The runtime calls dynamicMethod as its single
 * entry point, which dispatches on the MethodToInvoke ordinal to report initialization, build
 * message info, create instances and builders, and hand out the shared default instance and
 * parser. The default instance is created and registered with the runtime in a static block.
 */
package com.ixlevan;

import com.google.protobuf.ByteString;
import app.nativebridge.StringTable;
import com.google.protobuf.Parser;

public final class RecoveryMethodsMessage extends com.google.protobuf.GeneratedMessageLite<com.ixlevan.RecoveryMethodsMessage, com.ixlevan.RecoveryMethodsMessage.Builder> implements com.google.protobuf.MessageLiteOrBuilder {

    static { StringTable.register(RecoveryMethodsMessage.class, 168); }

    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke methodToInvoke, Object arg0, Object arg1) {
        // Dispatches on the ordinal of MethodToInvoke. Any ordinal not listed throws
        // UnsupportedOperationException.
        switch (methodToInvoke.ordinal()) {
            case 0:
                // The memoized initialization check always reports initialized.
                return (byte) 1;
            case 1:
            {
                // Storing the memoized initialization flag does nothing here.
                return null;
            }
            case 2:
            {
                // The decoded names are passed to newMessageInfo as its object list, together with
                // an empty info string.
                Object[] objects = {
                    StringTable.decode(2596),
                    StringTable.decode(2597),
                    StringTable.decode(2598),
                };
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3:
            {
                return new RecoveryMethodsMessage();
            }
            case 4:
            {
                return new Builder();
            }
            case 5:
            {
                return DEFAULT_INSTANCE;
            }
            case 6:
            {
                // PARSER is volatile, so a thread that reads it as non-null also sees a fully
                // built parser. The second check under the class lock stops concurrent first calls
                // from each installing their own parser.
                Parser<RecoveryMethodsMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (RecoveryMethodsMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
        }
        throw new UnsupportedOperationException();
    }

    static {
        // Registration lets the protobuf runtime find the default instance for this class.
        // Builders and the parser are both built from this instance.
        com.ixlevan.RecoveryMethodsMessage defaultInstance = new com.ixlevan.RecoveryMethodsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(com.ixlevan.RecoveryMethodsMessage.class, defaultInstance);
    }
    public final static int AVAILABLE_RECOVERY_METHODS_FIELD_NUMBER = 0;

    public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<com.ixlevan.RecoveryMethodsMessage, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        /**
         * Every builder starts from the shared default instance.
         */
        public Builder() {
            super(RecoveryMethodsMessage.defaultInstance());
        }
    }


    public final static int RECOVERY_CHALLENGE_FIELD_NUMBER = 0;
    /**
     * Starts as the empty byte string, so the getter never returns null.
     */
    private ByteString recoveryChallenge_ = ByteString.EMPTY;

    public final ByteString getRecoveryChallenge() {
        return recoveryChallenge_;
    }

    public final static int RECOVERY_CODE_FORMAT_FIELD_NUMBER = 0;
    private CodeFormat recoveryCodeFormat_;

    public final CodeFormat getRecoveryCodeFormat() {
        CodeFormat result = recoveryCodeFormat_;
        // An unset format reads as CodeFormat's default instance rather than null.
        return result == null ? CodeFormat.getDefaultInstance() : result;
    }

    /**
     * Raw enum numbers. getAvailableRecoveryMethods wraps them in a converting view.
     */
    private com.google.protobuf.Internal.IntList availableRecoveryMethods_ = com.google.protobuf.GeneratedMessageLite.emptyIntList();

    // Maps the stored enum numbers to recovery methods; unknown numbers become UNRECOGNIZED.
    private static final com.google.protobuf.Internal.ListAdapter.Converter<Integer, RecoveryMethodType> availableRecoveryMethods_converter_ = new com.google.protobuf.Internal.ListAdapter.Converter() {
        @Override
        public final Object convert(Object number) {
            // 0 maps to UNSET_RECOVERY_METHOD and 1 maps to CLOUD_BACKUP; any other number, such
            // as 7, reaches the null case.
            int n = (Integer) number;
            RecoveryMethodType result = (n != 0) ? (n != 1) ? null : RecoveryMethodType.CLOUD_BACKUP : RecoveryMethodType.UNSET_RECOVERY_METHOD;
            return (result == null) ? RecoveryMethodType.UNRECOGNIZED : result;
        }
    };

    /**
     * Each call returns a new ListAdapter that converts the stored numbers as they are read.
     */
    public final com.google.protobuf.Internal.ListAdapter getAvailableRecoveryMethods() {
        return new com.google.protobuf.Internal.ListAdapter<>(availableRecoveryMethods_, availableRecoveryMethods_converter_);
    }

    private int availableRecoveryMethodsMemoizedSerializedSize;

    public static RecoveryMethodsMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RecoveryMethodsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<com.ixlevan.RecoveryMethodsMessage> PARSER;
    private static final RecoveryMethodsMessage DEFAULT_INSTANCE;
}
