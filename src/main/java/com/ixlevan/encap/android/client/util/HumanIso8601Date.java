/*
 * An Iso8601Date whose pattern comes from StringTable instead of the default, always using the US
 * locale.
 */
package com.ixlevan.encap.android.client.util;

import app.nativebridge.StringTable;

import java.util.Locale;

public class HumanIso8601Date extends Iso8601Date {
	public final static String ISO8601_HUMAN_FORMAT = null;

	static {
		StringTable.init(HumanIso8601Date.class, 138);
	}
	
	public HumanIso8601Date() {
		super(StringTable.get(6810), Locale.US); // Force US locale
	}

}
