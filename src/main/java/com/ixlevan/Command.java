/*
 * Holds one protobuf-lite message: a oneof, whose case number in actionCase_ picks the type stored
 * in action_, plus separately stored status, start response data, response data and authorization
 * messages. Each getter falls back to a default instance instead of null when its field is unset
 * or, for the oneof, when the case number differs. Bytes enter through decode, which parses
 * against DEFAULT_INSTANCE. The protobuf runtime then reaches the schema, new instances, builders
 * and the parser through dynamicMethod. Class initialization creates and registers the default
 * instance before any of this can run.
 */
package com.ixlevan;

import java.io.IOException;

public final class  Command extends
        com.google.protobuf.GeneratedMessageLite<
                Command, Command.Builder> implements
        com.google.protobuf.MessageLiteOrBuilder {
    private int bitField0_;
    /**
     * Oneof case number, where 0 means no action is set. The getters cast action_ only when this
     * matches their own case (4, 5, 7 or 9), so a mismatched read yields a default instance rather
     * than a ClassCastException.
     */
    private int actionCase_ = 0;
    private Object action_;
    public static final int STATUS_FIELD_NUMBER = 0;
    private StatusMessage status_;
    public final StatusMessage getStatus() {
        return status_ == null ? StatusMessage.getDefaultInstance() : status_;
    }
    public static final int START_RESPONSE_DATA_FIELD_NUMBER = 0;
    private DeviceRiskRequest startResponseData_;
    public final DeviceRiskRequest getStartResponseData() {
        return startResponseData_ == null ? DeviceRiskRequest.getDefaultInstanceCopy () : startResponseData_;
    }
    public static final int START_ADD_OR_UPDATE_RECOVERY_FIELD_NUMBER = 0;
    public static final int FINISH_ADD_OR_UPDATE_RECOVERY_FIELD_NUMBER = 0;
    public static final int FINISH_DELETE_RECOVERY_FIELD_NUMBER = 0;
    public static final int FINISH_PERFORM_RECOVERY_FIELD_NUMBER = 0;
    public static final int START_DELETE_RECOVERY_FIELD_NUMBER = 0;
    public static final int START_PERFORM_RECOVERY_FIELD_NUMBER = 0;
    public final RecoveryMethodsMessage getRecoveryMethods() {
        if (actionCase_ == 4) {
            return (RecoveryMethodsMessage) action_;
        }
        return RecoveryMethodsMessage.defaultInstance();
    }
    public final RecoveryActionMessage getRecoveryAction() {
        if (actionCase_ == 5) {
            return (RecoveryActionMessage) action_;
        }
        return RecoveryActionMessage.getDefaultInstance();
    }
    public final RecoveryRequestMessage getRecoveryRequest() {
        if (actionCase_ == 7) {
            return (RecoveryRequestMessage) action_;
        }
        return RecoveryRequestMessage.getDefaultInstance();
    }
    public final RecoveryInfo getRecoveryInfo() {
        RecoveryRequestMessage request = getRecoveryRequest();
        // When the oneof holds anything other than a recovery request, the three values come from
        // the default request, so the result is built from default values rather than failing.
        return RecoveryInfo.of(request.getRecoveryCodeFormat(), request.getPinFormat(), request.getPinMethodNames());
    }
    public final RecoveryDataMessage getRecoveryData() {
        if (actionCase_ == 9) {
            return (RecoveryDataMessage) action_;
        }
        return RecoveryDataMessage.getDefaultInstance();
    }
    private ActionBlock responseData_;
    /**
     * Reads responseData_, not the oneof action_; an unset field gives the ActionBlock default
     * instance.
     */
    public final ActionBlock getAction() {
        return responseData_ == null ? ActionBlock.getDefaultInstance() : responseData_;
    }
    // The name RecoveryController reads the same data by.
    public final ActionBlock getResponseData() {
        return getAction();
    }
    public static final int AUTHORIZATION_FIELD_NUMBER = 0;
    private AuthorizationMessage authorization_;
    public final AuthorizationMessage getAuthorization() {
        return authorization_ == null ? AuthorizationMessage.getDefaultInstance() : authorization_;
    }
    /**
     * Malformed bytes raise InvalidProtocolBufferException. Calling this static method triggers
     * class initialization, so DEFAULT_INSTANCE is already created and registered when parsing
     * starts.
     */
    public static Command decode(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }
    @Override
    public final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Cases follow the declaration order of MethodToInvoke.
        switch (method.ordinal()) {
            case 0: {
                // Returning 1 reports the message as always initialized, so case 1 has nothing to
                // store.
                return (byte) 1;
            }
            case 1: {
                return null;
            }
            case 2: {
                // The schema table holds six entries read from StringTable followed by six message
                // classes, and is paired with the info string given to newMessageInfo.
                Object[] objects = {app.nativebridge.StringTable.decode(8689), app.nativebridge.StringTable.decode(8690),
                        app.nativebridge.StringTable.decode(8691), app.nativebridge.StringTable.decode(8692),
                        app.nativebridge.StringTable.decode(8693), app.nativebridge.StringTable.decode(8694),
                        RecoveryMethodsMessage.class, RecoveryActionMessage.class, RecoveryResultMessage.class,
                        RecoveryRequestMessage.class, RecoveryStepMessage.class, RecoveryDataMessage.class};
                Command defaultInstance = DEFAULT_INSTANCE;
                return newMessageInfo(defaultInstance, "", objects);
            }
            case 3: {
                return new Command();
            }
            case 4: {
                return new Command.Builder();
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 6: {
                // The parser is built lazily. The first read happens outside the lock, and the
                // second read inside synchronized(Command.class) stops two threads from each
                // creating one. Because PARSER is volatile, other threads see the assigned parser
                // fully built.
                com.google.protobuf.Parser<Command> parser = PARSER;
                if (parser == null) {
                    synchronized (Command.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<Command>(DEFAULT_INSTANCE);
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
    private static final Command DEFAULT_INSTANCE;
    static {
        // This call comes first in class initialization, ahead of creating and registering the
        // default instance.
        app.nativebridge.StringTable.load(Command.class, 93);
        Command defaultInstance = new Command();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
                Command.class, defaultInstance);
    }
    public static  Command getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    private static volatile com.google.protobuf.Parser<Command> PARSER;
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    Command, Command.Builder> implements
            com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            // Every builder starts from the shared default instance.
            super (Command.getDefaultInstance());
        }
    }
}
