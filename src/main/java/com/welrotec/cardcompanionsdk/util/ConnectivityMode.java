package com.welrotec.cardcompanionsdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.nativebridge.StringTable;

/**
 * Utility class allowing to check Network availability.
 *
 */
public class ConnectivityMode {

	static {
		StringTable.initClass(ConnectivityMode.class, 364);
	}

	/**
	 * This method check if the network is available and the user can access the Internet.
	 * 
	 * @param context
	 *            - the context used to get the connectivity service.
	 * @return - true if Internet connectivity is available
	 * - false otherwise
	 */
	public static boolean isConnected(final Context context) {
		final ConnectivityManager cm;
		NetworkInfo activeNetwork = null;

		// The service name comes from table string 5129. The cast assumes that name yields a
		// ConnectivityManager.
		cm = (ConnectivityManager) context.getSystemService(StringTable.getString(5129));

		// getActiveNetworkInfo returns null when there is no active network, and the check below
		// handles that before calling isConnected.
		activeNetwork = cm.getActiveNetworkInfo();
		if ((activeNetwork != null) && activeNetwork.isConnected()) {
			return true;
		} else {
			return false;
		}

	}

}
