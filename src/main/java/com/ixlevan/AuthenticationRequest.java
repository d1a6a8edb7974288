/*
 * A protobuf-lite message carrying one authentication method string and two byte-string fields.
 * The fields are set through static setters and built via a builder based on the shared default
 * instance. The protobuf runtime reaches the class only through dynamicMethod, which supplies the
 * message schema, new instances, builders, the default instance and a lazily made parser.
 */
package com.ixlevan;

import app.nativebridge.StringTable;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;

public final class AuthenticationRequest extends GeneratedMessageLite<AuthenticationRequest, AuthenticationRequest.AuthenticationRequestBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
	/**
	 * All three field-number constants are 0 here.
	 */
	public static final int AUTHENTICATION_KEY_FIELD_NUMBER = 0;
	public static final int ACTIVATION_CHALLENGE_RESPONSE_FIELD_NUMBER = 0;
	public static final int AUTHENTICATION_METHOD_FIELD_NUMBER = 0;
	private static final AuthenticationRequest DEFAULT_INSTANCE;
	private static volatile com.google.protobuf.Parser<AuthenticationRequest> PARSER;
	private ByteString activationChallengeResponse_;
	private String authenticationMethod_;
	private ByteString authenticationKey_;

	public AuthenticationRequest() {
		this.authenticationMethod_ = StringTable.get(6826);
		// Both byte fields start as the empty ByteString rather than null.
		this.activationChallengeResponse_ = this.authenticationKey_ = ByteString.EMPTY;
	}

	/**
	 * Unlike setAuthenticationMethod, this setter does no null check.
	 */
	public static void setActivationChallengeResponse(AuthenticationRequest message, ByteString value) {
		message.activationChallengeResponse_ = value;
	}

	public static AuthenticationRequestBuilder newBuilder() {
		return (AuthenticationRequestBuilder) DEFAULT_INSTANCE.createBuilder();
	}

	public static void setAuthenticationKey(AuthenticationRequest message, ByteString value) {
		message.authenticationKey_ = value;
	}

	@Override
	public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
		// Dispatches on the MethodToInvoke ordinal.
		switch (method.ordinal()) {
		// Ordinals follow protobuf's MethodToInvoke order. 0 reports the memoized initialized
		// state as 1, and 1 ignores the memoize request.
		case 0:
			return (byte) 1;
		case 1:
			return null;
		case 2:
			// The field-name table comes from StringTable, with an empty info string.
			Object[] fields = new Object[]{StringTable.get(6827), StringTable.get(6828), StringTable.get(6829)};
			AuthenticationRequest defaultInstance = DEFAULT_INSTANCE;
			return newMessageInfo(defaultInstance, "", fields);
		case 3:
			return new AuthenticationRequest();
		case 4:
			return new AuthenticationRequestBuilder();
		case 5:
			return DEFAULT_INSTANCE;
		case 6:
			com.google.protobuf.Parser parser = PARSER;
			// Double-checked locking on the volatile PARSER builds at most one parser.
			if (parser == null) {
				synchronized (AuthenticationRequest.class) {
					parser = PARSER;
					if (parser == null) {
						parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
						PARSER = parser;
					}
				}
			}

			return parser;
		default:
			throw new UnsupportedOperationException();
		}
	}

	public static void setAuthenticationMethod(AuthenticationRequest message, String value) {
		// Rejects null values.
		value.getClass();
		message.authenticationMethod_ = value;
	}

	public static AuthenticationRequest getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	static {
		// Registration runs before the default instance is built, and that instance's constructor
		// reads from StringTable.
		StringTable.register(AuthenticationRequest.class, 261);
		DEFAULT_INSTANCE = new AuthenticationRequest();
		GeneratedMessageLite.registerDefaultInstance(AuthenticationRequest.class, DEFAULT_INSTANCE);
	}

	public static final class AuthenticationRequestBuilder extends GeneratedMessageLite.Builder<AuthenticationRequest, AuthenticationRequestBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
		public AuthenticationRequestBuilder() {
			super(AuthenticationRequest.getDefaultInstance());
		}
	}
}
