/*
 * Wraps one DateFormat that formats and parses Dates; the constructors pick a pattern, either
 * given or from StringTable, and a locale, US unless given.
 */
package com.ixlevan.encap.android.client.util;

import app.nativebridge.StringTable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Iso8601Date {
	public final static String ISO8601_FORMAT = null;
	/**
	 * SimpleDateFormat is not thread-safe, so an instance shared across threads needs outside
	 * locking.
	 */
	private DateFormat dateFormat;

	static {
		StringTable.init(Iso8601Date.class, 78);
	}

	public Iso8601Date() {
		this(StringTable.get(3319), Locale.US);
	}

	public String format(Date date) {
		return dateFormat.format(date);
	}

	public Date parse(String date) throws ParseException {
		// Throws ParseException if the start of the string does not match; text after a match is
		// ignored.
		return dateFormat.parse(date);
	}

	public Iso8601Date(String dateFormat) {
		this(dateFormat, Locale.US);
	}

	public Iso8601Date(Locale locale) {
		this(StringTable.get(3320), locale);
	}

	public Iso8601Date(String dateFormat, Locale locale) {
		this.dateFormat = new SimpleDateFormat(dateFormat, locale);
	}

	public DateFormat getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(DateFormat dateFormat) {
		this.dateFormat = dateFormat;
	}

}
