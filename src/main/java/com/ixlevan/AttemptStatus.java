/*
 * Protocol-buffers-lite message holding a nested CodeFormat and two int counts, total and
 * remaining attempts. The runtime reaches all of its behaviour through dynamicMethod: the default
 * instance, new instances, builders, the field layout and a parser created on first use. The
 * static block runs first. It initialises the string table that supplies the field names, then
 * registers the default instance that builders and the parser start from.
 */
package com.ixlevan;

import com.google.protobuf.GeneratedMessageLite;
import app.nativebridge.StringTable;
import com.google.protobuf.Parser;

public final class AttemptStatus extends GeneratedMessageLite<AttemptStatus, AttemptStatus.AttemptStatusBuilder> implements com.google.protobuf.MessageLiteOrBuilder
{
	public static final int CODE_FORMAT_FIELD_NUMBER = 0;
	private CodeFormat codeFormat_;
	public static final int TOTAL_ATTEMPTS_FIELD_NUMBER = 0;
	private int totalAttempts_;
	public static final int REMAINING_ATTEMPTS_FIELD_NUMBER = 0;
	private int remainingAttempts_;

	/**
	 * An unset nested message reads as CodeFormat's default instance, never null.
	 */
	public final CodeFormat getCodeFormat()
	{
		CodeFormat codeFormat = codeFormat_;
		return codeFormat == null ? CodeFormat.getDefaultInstance() : codeFormat;
	}

	@Override
	public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1)
	{
		// Ordinals follow protobuf's MethodToInvoke order. 0 returns 1, so the message always
		// counts as initialised; 1 ignores the memo; 2 builds the message info; 3 and 4 create an
		// instance or a builder; 5 yields the default; 6 falls through to the parser code.
		switch (method.ordinal())
		{
		default:
			throw new UnsupportedOperationException();
		case 0:
			return (byte) 1;
		case 5:
			return DEFAULT_INSTANCE;
		case 2:
			Object fields[] = new Object[3];
			fields[0] = StringTable.get(4315);
			fields[1] = StringTable.get(4316);
			fields[2] = StringTable.get(4317);
			return newMessageInfo(DEFAULT_INSTANCE, "", fields);
		case 1:
			return null;
		case 3:
			return new AttemptStatus();
		case 4:
			return new AttemptStatusBuilder();
		case 6:
			break;
		}
		// Double-checked locking: PARSER is volatile, and the second read inside the lock stops
		// two threads from each publishing a parser.
		Parser parser = PARSER;
		if (parser == null)
		{
			synchronized (AttemptStatus.class)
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

	static
	{
		StringTable.init(AttemptStatus.class, 62);
		AttemptStatus attemptStatus = new AttemptStatus();
		DEFAULT_INSTANCE = attemptStatus;
		GeneratedMessageLite.registerDefaultInstance(AttemptStatus.class, attemptStatus);
	}

	public static final class AttemptStatusBuilder extends GeneratedMessageLite.Builder<AttemptStatus, AttemptStatusBuilder> implements com.google.protobuf.MessageLiteOrBuilder
	{
		public AttemptStatusBuilder()
		{
			super(AttemptStatus.getDefaultInstance());
		}

	}

	private static volatile Parser<AttemptStatus> PARSER;
	private static final AttemptStatus DEFAULT_INSTANCE;
	public static AttemptStatus getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	public static AttemptStatus defaultInstance()
	{
		return DEFAULT_INSTANCE;
	}
}
