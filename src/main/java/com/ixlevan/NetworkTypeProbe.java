/*
 * Reports the kind of active network as a text value, recomputed from ConnectivityManager on each
 * getValue call.
 */
package com.ixlevan;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import app.nativebridge.StringTable;

public final class NetworkTypeProbe extends MetricProvider {

    public final Context context;

    public NetworkTypeProbe(Context ctx) {
        context = ctx;
    }

    @Override
    public String getKey() {
        return StringConstants.NETWORK_METRIC;
    }

    @Override
    public String getValue() {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(
                        StringTable.lookup(724));
        NetworkInfo info = cm.getActiveNetworkInfo();

        // 4 is the fallback both when there is no active network (getActiveNetworkInfo returns
        // null) and for any type other than mobile or Wi-Fi; mobile maps to 2 and Wi-Fi to 3.
        int netOption = 4;
        if (info != null) {
            int netType = info.getType();
            if (netType == ConnectivityManager.TYPE_MOBILE) {
                netOption = 2;
            } else if (netType == ConnectivityManager.TYPE_WIFI) {
                netOption = 3;
            } else {
                netOption = 4;
            }
        }

        // The value from decrementIndex picks the label: 1 and 2 each have their own table string,
        // and every other value takes the default.
        switch (IntArrays.decrementIndex(netOption)) {
            case 1:
                return StringTable.lookup(727);
            case 2:
                return StringTable.lookup(726);
            default:
                return StringTable.lookup(725);
        }
    }
}
