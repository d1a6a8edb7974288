/*
 * Builds Android input filters that accept only letters, or only letters and digits.
 */
package com.ixlevan.encap.android.client.util;

import android.text.InputFilter;

import app.nativebridge.StringTable;

public abstract class InputFilterUtil {

	public static InputFilter createAlphaInputFilter() {
		// Returning null keeps the inserted text; one disallowed character anywhere in start..end
		// replaces the whole insertion with the StringTable string.
		return (source, start, end, dest, dstart, dend) -> {
			for (int i = start; i < end; i++) {
				if (!Character.isLetter(source.charAt(i))) {
					return StringTable.get(8896);
				}
			}
			return null;
		};
	}

	public static InputFilter createAlphaNumericInputFilter() {
		return (source, start, end, dest, dstart, dend) -> {
			for (int i = start; i < end; i++) {
				if (!Character.isLetterOrDigit(source.charAt(i))) {
					return StringTable.get(3686);
				}
			}
			return null;
		};
	}
}
