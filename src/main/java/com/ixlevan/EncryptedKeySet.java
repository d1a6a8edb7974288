/*
 * Protocol-buffers-lite message holding two byte strings, a key id and encrypted key material,
 * both empty by default. Builders from newBuilder start from the default instance. They set fields
 * through the static setters only after copyOnWrite, so a message already built is not changed in
 * place by later builder calls. dynamicMethod answers the runtime's requests. The static block
 * initialises the string table and registers the default instance before any builder or parser
 * exists.
 */
package com.ixlevan;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import app.nativebridge.StringTable;
import com.google.protobuf.Parser;

public final class EncryptedKeySet extends GeneratedMessageLite<EncryptedKeySet, EncryptedKeySet.EncryptedKeySetBuilder> implements com.google.protobuf.MessageLiteOrBuilder
{
	public static final int ENCRYPTED_KEYS_FIELD_NUMBER = 0;
	private ByteString encryptedKeys_;
	public static final int KEY_ID_FIELD_NUMBER = 0;
	private ByteString keyId_;

	public static void setEncryptedKeys(EncryptedKeySet encryptedkeyset, ByteString value)
	{
		// Throws if the message is null; value is stored as given.
		encryptedkeyset.getClass();
		encryptedkeyset.encryptedKeys_ = value;
	}

	public static EncryptedKeySetBuilder newBuilder()
	{
		// createBuilder goes through the builder case of dynamicMethod.
		return (EncryptedKeySetBuilder)DEFAULT_INSTANCE.createBuilder();
	}

	public static void setKeyId(EncryptedKeySet encryptedkeyset, ByteString value)
	{
		encryptedkeyset.getClass();
		encryptedkeyset.keyId_ = value;
	}

	@Override
	public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
	{
		// Same ordinal dispatch as the other lite messages. Initialisation is always reported,
		// case 2 lists the two fields in order, and case 6 creates the shared parser once under
		// the class lock.
		switch (method.ordinal())
		{
		default:
			throw new UnsupportedOperationException();
		case 0:
			return (byte) 1;
		case 5:
			return DEFAULT_INSTANCE;
		case 2:
			Object fields[] = new Object[2];
			fields[0] = StringTable.get(4902);
			fields[1] = StringTable.get(4903);
			return newMessageInfo(DEFAULT_INSTANCE, "", fields);
		case 1:
			return null;
		case 3:
			return new EncryptedKeySet();
		case 4:
			return new EncryptedKeySetBuilder();
		case 6:
			break;
		}
		Parser parser = PARSER;
		if (parser == null)
		{
			synchronized (EncryptedKeySet.class)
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
	}

	public EncryptedKeySet()
	{
		keyId_ = ByteString.EMPTY;
		encryptedKeys_ = ByteString.EMPTY;
	}

	static
	{
		StringTable.init(EncryptedKeySet.class, 109);
		EncryptedKeySet encryptedKeySet = new EncryptedKeySet();
		DEFAULT_INSTANCE = encryptedKeySet;
		GeneratedMessageLite.registerDefaultInstance(EncryptedKeySet.class, encryptedKeySet);
	}

	public static final class EncryptedKeySetBuilder extends GeneratedMessageLite.Builder<EncryptedKeySet, EncryptedKeySetBuilder> implements com.google.protobuf.MessageLiteOrBuilder
	{
		public EncryptedKeySetBuilder()
		{
			super(EncryptedKeySet.getDefaultInstance());
		}

		public EncryptedKeySetBuilder setKeyId(ByteString value)
		{
			// copyOnWrite gives the builder its own instance before the static setter mutates it.
			copyOnWrite();
			EncryptedKeySet.setKeyId(instance, value);
			return this;
		}

		public EncryptedKeySetBuilder setEncryptedKeys(ByteString value)
		{
			copyOnWrite();
			EncryptedKeySet.setEncryptedKeys(instance, value);
			return this;
		}

	}

	private static volatile Parser<EncryptedKeySet> PARSER;
	private static final EncryptedKeySet DEFAULT_INSTANCE;
	public static EncryptedKeySet getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}
}
