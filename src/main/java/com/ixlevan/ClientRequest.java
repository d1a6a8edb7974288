/*
 * Defines a protocol buffer lite request message that also carries client connection settings. The
 * message holds two singular fields, authorization_ and authorizationTokenRequest_, whose presence
 * is bits 1 and 2 of bitField0_. It also holds two one-of groups: action_ with actionCase_ 5 to
 * 10, and request_ with requestCase_ 2 or 3, where setting any member replaces the previous one.
 * The static setters change a message in place, and the Builder calls copyOnWrite before
 * delegating to them. The connection fields are plain Java fields filled by the constructors.
 */
package com.ixlevan;

import com.ixlevan.encap.android.client.api.EncapConfig;

import app.nativebridge.StringTable;
import com.google.protobuf.GeneratedMessageLite;

public final class ClientRequest extends GeneratedMessageLite<ClientRequest, ClientRequest.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    public static final int AUTHORIZATION_FIELD_NUMBER = 0;
    public static final int AUTHORIZATION_TOKEN_REQUEST_FIELD_NUMBER = 0;
    public static final int FINISH_ADD_OR_UPDATE_RECOVERY_FIELD_NUMBER = 0;
    public static final int FINISH_DELETE_RECOVERY_FIELD_NUMBER = 0;
    public static final int FINISH_PERFORM_RECOVERY_FIELD_NUMBER = 0;
    public static final int FINISH_REQUEST_DATA_FIELD_NUMBER = 0;
    private static final ClientRequest DEFAULT_INSTANCE;
    public static final int START_ADD_OR_UPDATE_RECOVERY_FIELD_NUMBER = 0;
    public static final int START_DELETE_RECOVERY_FIELD_NUMBER = 0;
    public static final int START_PERFORM_RECOVERY_FIELD_NUMBER = 0;
    public static final int START_REQUEST_DATA_FIELD_NUMBER = 0;
    /**
     * Created lazily in dynamicMethod and published through this volatile field.
     */
    private static volatile com.google.protobuf.Parser<ClientRequest> PARSER;
    /**
     * Holds the current action member; actionCase_ records which setter stored it and starts at 0.
     */
    private Object action_;
    private AuthorizationTokenRequest authorizationTokenRequest_;
    private AuthorizationMessage authorization_;
    /**
     * Presence bits: 1 for authorization_ and 2 for authorizationTokenRequest_.
     */
    private int bitField0_;
    private int actionCase_ = 0;
    private int requestCase_ = 0;
    /**
     * Current request member, identified by requestCase_: 2 or 3 from the setters, 0 initially.
     */
    private Object request_;

    /**
     * copyOnWrite gives the builder its own instance before each change, so a message already
     * built from this builder is not altered.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<ClientRequest, Builder> implements com.google.protobuf.MessageLiteOrBuilder {
        public Builder() {
            super(ClientRequest.getDefaultInstance());
        }

        public final Builder setFinishRecoveryAction(RecoveryIdMessage finishRecoveryAction) {
            copyOnWrite();
            ClientRequest.setFinishRecoveryAction(instance, finishRecoveryAction);
            return this;
        }

        public final Builder setRecoveryIdentity(RecoveryIdentity recoveryIdentity) {
            copyOnWrite();
            ClientRequest.setRecoveryIdentity(instance, recoveryIdentity);
            return this;
        }

        public final Builder setRecoveryMessage(RecoveryMessage recoveryMessage) {
            copyOnWrite();
            ClientRequest.setRecoveryMessage(instance, recoveryMessage);
            return this;
        }
    }

    public static ClientRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setAuthorizationTokenRequest(ClientRequest message, AuthorizationTokenRequest authorizationTokenRequest) {
        // getClass throws NullPointerException when message is null.
        message.getClass();
        message.authorizationTokenRequest_ = authorizationTokenRequest;
        message.bitField0_ |= 2;
    }

    public static void setProtoConfig(ClientRequest message, ProtoConfig protoConfig) {
        message.getClass();
        // Each action setter overwrites both action_ and actionCase_, so only the most recent
        // action survives; the request_ pair works the same way.
        message.action_ = protoConfig;
        message.actionCase_ = 5;
    }

    public static void setRecoveryPushInfo(ClientRequest message, RecoveryPushInfo recoveryPushInfo) {
        message.getClass();
        message.action_ = recoveryPushInfo;
        message.actionCase_ = 6;
    }

    public static void setDeleteRecoveryAction(ClientRequest message, DeleteRecoveryAction deleteRecoveryAction) {
        message.getClass();
        message.action_ = deleteRecoveryAction;
        message.actionCase_ = 7;
    }

    public static void setRecoveryMessage(ClientRequest message, RecoveryMessage recoveryMessage) {
        message.getClass();
        message.action_ = recoveryMessage;
        message.actionCase_ = 8;
    }

    public static void setFinishRecoveryAction(ClientRequest message, RecoveryIdMessage finishRecoveryAction) {
        message.getClass();
        message.action_ = finishRecoveryAction;
        message.actionCase_ = 9;
    }

    public static void setAuthorization(ClientRequest message, AuthorizationMessage authorization) {
        message.getClass();
        message.authorization_ = authorization;
        message.bitField0_ |= 1;
    }

    public static void setRecoveryIdentity(ClientRequest message, RecoveryIdentity recoveryIdentity) {
        message.getClass();
        message.action_ = recoveryIdentity;
        message.actionCase_ = 10;
    }

    public static void setCommonRequest(ClientRequest message, CommonRequest commonRequest) {
        message.getClass();
        message.request_ = commonRequest;
        message.requestCase_ = 2;
    }

    public static void setRequestDataRequest(ClientRequest message, RequestDataRequest requestDataRequest) {
        message.getClass();
        message.request_ = requestDataRequest;
        message.requestCase_ = 3;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        StringTable.a(ClientRequest.class, 111);
        // The default instance is built with the no-argument constructor, so it also gets the
        // default connection settings. Registering it lets GeneratedMessageLite find it when
        // creating builders and parsers.
        ClientRequest clientRequest = new ClientRequest();
        DEFAULT_INSTANCE = clientRequest;
        GeneratedMessageLite.registerDefaultInstance(ClientRequest.class, clientRequest);
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        // Ordinals follow GeneratedMessageLite.MethodToInvoke: 0 gets the memoized initialization
        // state, 1 sets it, 2 builds message info, 3 makes a new mutable instance, 4 a builder, 5
        // returns the default instance and 6 the parser.
        switch (method.ordinal()) {
            case 0:
                // Returning 1 reports the message as always initialized, so the set request in
                // case 1 has nothing to store.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The field descriptor strings come from the string table, followed by the classes
                // of the one-of members: request classes first, then action classes.
                return newMessageInfo(DEFAULT_INSTANCE, "", new Object[]{StringTable.a(703), StringTable.a(704), StringTable.a(705), StringTable.a(706), StringTable.a(707), StringTable.a(708), CommonRequest.class, RequestDataRequest.class, StringTable.a(709), ProtoConfig.class, RecoveryPushInfo.class, DeleteRecoveryAction.class, RecoveryMessage.class, RecoveryIdMessage.class, RecoveryIdentity.class});
            case 3:
                return new ClientRequest();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read skips the lock once PARSER is set, and
                // the second read under the lock stops two threads from each creating a parser.
                com.google.protobuf.Parser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (ClientRequest.class) {
                        messageParser = PARSER;
                        if (messageParser == null) {
                            messageParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    // Connection settings taken from EncapConfig (merged from the settings twin of this class).
    public ServerAddress serverUrl;
    public String pushToken;
    public CharSequence applicationId;
    public String publicKeyBase64;
    public String[] publicKeyHashes;
    public int connectionTimeout;
    public boolean allowDebugData;
    public boolean clientOnly;

    /**
     * Defaults: debug data allowed, server address from a string-table entry, and
     * connectionTimeout 20 * 1000 = 20000.
     */
    public ClientRequest() {
        this.allowDebugData = true;
        serverUrl = new ServerAddress(StringTable.get(968));
        connectionTimeout = 20 * 1000;
    }

    public ClientRequest(EncapConfig encapConfig) {
        // Applies the defaults first. The server URL and timeout replace them only when given (a
        // non-null URL, a non-zero timeout), while application id, key hashes, public key, push
        // token and debug flag are always copied from the config.
        this();
        this.clientOnly = encapConfig.isClientOnly();
        if(encapConfig.getServerUrl() != null) {
            this.serverUrl = new ServerAddress(UrlBuilder.ensureTrailingSlash(new StringBuilder(encapConfig.getServerUrl())));
        }
        this.applicationId = encapConfig.getApplicationId();
        if(encapConfig.getConnectionTimeout() != 0) {
            this.connectionTimeout = encapConfig.getConnectionTimeout();
        }
        this.publicKeyHashes = encapConfig.getPublicKeyHashes();
        this.publicKeyBase64 = encapConfig.getPublicKeyBase64();
        this.pushToken = encapConfig.getPushToken();
        this.allowDebugData = encapConfig.getAllowDebugData();
    }

    /**
     * Falls back to a string-table value only when applicationId is null; an empty value is
     * returned as is.
     */
    public final CharSequence getApplicationIdOrDefault() {
        return this.applicationId == null ? StringTable.get(969) : this.applicationId;
    }
}
