package com.ixlevan;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * The encrypted envelope EncryptedHttpClient posts and reads back in its protobuf exchange: the
 * key set, the nonce and the tag of a request; the IV, the tag and, in the iv field of the payload
 * key, the cipher text of a reply.
 */
public final class ResponseMessage extends GeneratedMessageLite<ResponseMessage, ResponseMessage.Builder> implements com.google.protobuf.MessageLiteOrBuilder
{
	private EncryptedKeySet encryptedKeySet_;
	private ByteString nonce_;
	private ByteString tag_;
	private ByteString iv_;
	private ResponseMessage payloadKey_;

	public ResponseMessage()
	{
		nonce_ = ByteString.EMPTY;
		tag_ = ByteString.EMPTY;
		iv_ = ByteString.EMPTY;
	}

	public final ByteString getIv()
	{
		return iv_;
	}

	public final ByteString getTag()
	{
		return tag_;
	}

	public final ResponseMessage getPayloadKey()
	{
		return payloadKey_ == null ? DEFAULT_INSTANCE : payloadKey_;
	}

	public static void setEncryptedKeySet(ResponseMessage message, EncryptedKeySet value)
	{
		value.getClass();
		message.encryptedKeySet_ = value;
	}

	public static void setNonce(ResponseMessage message, ByteString value)
	{
		value.getClass();
		message.nonce_ = value;
	}

	public static void setTag(ResponseMessage message, ByteString value)
	{
		value.getClass();
		message.tag_ = value;
	}

	public static Builder newBuilder()
	{
		return DEFAULT_INSTANCE.createBuilder();
	}

	public static ResponseMessage parseFrom(InputStream input) throws IOException
	{
		return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
	}

	@Override
	protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
	{
		switch (method)
		{
		case GET_MEMOIZED_IS_INITIALIZED:
			return (byte) 1;
		case SET_MEMOIZED_IS_INITIALIZED:
			return null;
		case BUILD_MESSAGE_INFO:
			// Fields 1 to 5, proto3: key set (message), nonce, tag, iv (bytes), payload key (message).
			Object[] fields = {"encryptedKeySet_", "nonce_", "tag_", "iv_", "payloadKey_"};
			return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\t\u0002\n\u0003\n\u0004\n\u0005\t", fields);
		case NEW_MUTABLE_INSTANCE:
			return new ResponseMessage();
		case NEW_BUILDER:
			return new Builder();
		case GET_DEFAULT_INSTANCE:
			return DEFAULT_INSTANCE;
		case GET_PARSER:
			Parser<ResponseMessage> parser = PARSER;
			if (parser == null)
			{
				synchronized (ResponseMessage.class)
				{
					parser = PARSER;
					if (parser == null)
					{
						parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
						PARSER = parser;
					}
				}
			}
			return parser;
		default:
			throw new UnsupportedOperationException();
		}
	}

	public static final class Builder extends GeneratedMessageLite.Builder<ResponseMessage, Builder> implements com.google.protobuf.MessageLiteOrBuilder
	{
		public Builder()
		{
			super(DEFAULT_INSTANCE);
		}

		public Builder setEncryptedKeySet(EncryptedKeySet value)
		{
			copyOnWrite();
			ResponseMessage.setEncryptedKeySet(instance, value);
			return this;
		}

		public Builder setNonce(ByteString value)
		{
			copyOnWrite();
			ResponseMessage.setNonce(instance, value);
			return this;
		}

		public Builder setTag(ByteString value)
		{
			copyOnWrite();
			ResponseMessage.setTag(instance, value);
			return this;
		}
	}

	private static volatile Parser<ResponseMessage> PARSER;
	private static final ResponseMessage DEFAULT_INSTANCE;

	static
	{
		ResponseMessage message = new ResponseMessage();
		DEFAULT_INSTANCE = message;
		GeneratedMessageLite.registerDefaultInstance(ResponseMessage.class, message);
	}
}
