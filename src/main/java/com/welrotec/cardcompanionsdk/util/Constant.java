/*
 * Declares public static final names for a version label, a timeout in milliseconds, request field
 * keys and servlet paths. Each reference field is declared null. Since null is not a constant
 * expression, callers read these fields at run time rather than having values copied in when they
 * compile.
 */
package com.welrotec.cardcompanionsdk.util;

import app.nativebridge.StringTable;

/**
 * Constants used by the SDK.
 * 
 */
public class Constant {

	public final static String SDK_VERSION = null;

	/**
	 * 0 is a constant expression, so code compiled against this field holds 0 directly and must be
	 * recompiled if it changes.
	 */
	public final static int TIMEOUT_MILLIS = 0;

	public final static String BANK_ID = null;
	public final static String UNIQUE_ID = null;
	public final static String TIMESTAMP = null;
	public final static String SIGNATURE = null;
	public final static String HASHMAC = null;
	public final static String PIN = null;
	public final static String AUTH_CODE = null;

	public final static String KEYPAD_SIZE = null;
	public final static String KEYPAD_COORDINATES = null;
	public final static String SESSION_ID = null;
	public final static String TOKEN = null;
	public final static String STATUS = null;
	public final static String PIN_INDEXES = null;
	public final static String RSA_PUBLIC_KEY = null;
	public final static String ECDH_PUBLIC_KEY_X = null;
	public final static String ECDH_PUBLIC_KEY_Y = null;
	/**
	 * These differ from the pair above only in letter case and are separate fields.
	 */
	public final static String ECDH_public_KEY_X = null;
	public final static String ECDH_public_KEY_Y = null;

	public final static String KEY = null;

	public final static String DEFINE_PIN_TOKEN_SERVLET = null;
	public final static String DEFINE_PIN_TOKEN_SERVLET_CB = null;
	public final static String DEFINE_PIN_SERVLET = null;

	public final static String GET_ECDH = null;
	public final static String GET_ECDH_CB = null;
	public final static String GET_RSA_SERVLET = null;

	public final static String GET_PIN_CAPTCHA_TOKEN_SERVLET = null;
	public final static String NOTIFY_TOKEN_SERVLET = null;
	public final static String GET_PIN_SERVLET = null;
	public final static String GET_PIN_TOKEN_SERVLET = null;

	public final static String NOTIFY_SERVLET = null;

	static {
		StringTable.initClass(Constant.class, 29);
	}

}
