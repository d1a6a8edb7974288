/*
 * Checks at run time whether named classes can be loaded, using class names read from StringTable
 * after this class's static StringTable.init call.
 */
package com.ixlevan.encap.android.client.util;

import app.nativebridge.StringTable;

import java.util.concurrent.atomic.AtomicBoolean;

public class ClassUtil {
	private static final String LOG_TAG = null;
	private static final boolean DEBUG = false;
	private static AtomicBoolean isRunningTest;

	static {
		StringTable.init(ClassUtil.class, 285);
	}

	/**
	 * Class.forName also initialises the class, so its static blocks run; only
	 * ClassNotFoundException becomes false.
	 */
	public static boolean isClassFound(String className) {
		try {
			Class.forName(className);
			return true;
		} catch (ClassNotFoundException e) {
		}
		return false;
	}

	public static boolean isPlayIntegrityLoaded() {
		return isClassFound(StringTable.get(4561));
	}

	public static synchronized boolean isRunningTest() {
		// The probe runs once per process; synchronized stops two first calls from both probing.
		if (isRunningTest == null) {
			boolean isRunningTestClassFound = true;
			try {
				Class.forName(StringTable.get(4562));
			} catch (final ClassNotFoundException e) {
				isRunningTestClassFound = false;
			}
			isRunningTest = new AtomicBoolean(isRunningTestClassFound);
		}
		return isRunningTest.get();
	}
}
