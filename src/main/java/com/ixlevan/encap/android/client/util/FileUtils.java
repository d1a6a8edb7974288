/*
 * Filesystem helpers: the absolute path of the app's no-backup files directory, and a check for an
 * existing directory with no entries.
 */
package com.ixlevan.encap.android.client.util;

import android.content.Context;

import java.io.File;

public class FileUtils {
	public static String getNoBackupDirectoryPath(Context context) {
		File noBackupFilesDir = context.getNoBackupFilesDir();
		return noBackupFilesDir.getAbsolutePath();
	}

	public static boolean isEmptyDirectory(File file) {
		if (file.isDirectory()) {
			String[] list = file.list();
			// A null listing counts as not empty.
			if ((list != null) && (list.length == 0)) {
				return true;
			}
		}

		return false;
	}

}
