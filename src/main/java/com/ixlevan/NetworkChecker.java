/*
 * Reports whether there is an active network and it is connected, looking the connectivity service
 * up by a string-table name; no active network counts as offline.
 */
package com.ixlevan;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkChecker {
    public final Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    public final boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(app.nativebridge.StringTable.get(5549));
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
