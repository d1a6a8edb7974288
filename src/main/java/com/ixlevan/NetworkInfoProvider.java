package com.ixlevan;

import app.nativebridge.StringTable;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Captures the device's current IPv4 address and network type (Wi-Fi / mobile).
 * {@link #getValue()} returns {@code null} when either piece of information is unavailable.
 */
public final class NetworkInfoProvider extends BaseAttribute {

    public final Context context;
    public String networkType;
    public String ipAddress;

    public NetworkInfoProvider(Context context, String authentication) {
        super(authentication);
        this.context = context;
    }

    /**
     * Clears the address first so a failed or empty interface scan leaves it null, which makes
     * getValue return null.
     */
    @Override
    public final void validate() {
        // Discover the first non-loopback IPv4 address on any network interface
        ipAddress = null;
        try {
            // The label lets the first match end both loops, so only the first non-loopback IPv4
            // address found is kept; IPv6 addresses are skipped.
            OUTER:
            for (NetworkInterface iface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress addr : Collections.list(iface.getInetAddresses())) {
                    if (!addr.isLoopbackAddress() && addr instanceof Inet4Address) {
                        ipAddress = addr.getHostAddress();
                        break OUTER;
                    }
                }
            }
        } catch (SocketException ignored) {
            // Proceed with null IP; will be filtered out below
        }

        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(StringTable.a(3256));
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();

        int networkState;
        if (network != null) {
            int type = network.getType();
            if (type == ConnectivityManager.TYPE_MOBILE) {
                networkState = 2;
            } else if (type == ConnectivityManager.TYPE_WIFI) {
                networkState = 3;
            } else {
                networkState = 4;
            }
        } else {
            networkState = 4;
        }

        // Only mapped values 1 and 2 keep data; any other value clears both fields, discarding an
        // address already found.
        switch (NetworkStateMapping.map(networkState)) {
            case 1:
                networkType = StringConstants.NETWORK_MOBILE;
                break;
            case 2:
                networkType = StringConstants.NETWORK_WIFI;
                break;
            default:
                ipAddress = null;
                networkType = null;
                break;
        }
    }

    /**
     * Returns a one-element JSON array holding an object with the type and address, or null until
     * validate has set both.
     */
    @Override
    public final String getValue() {
        if (ipAddress == null || networkType == null) {
            return null;
        }
        JSONArray networkArray = new JSONArray();
        try {
            JSONObject networkObj = new JSONObject();
            networkObj.put(StringConstants.NETWORK_TYPE_KEY, networkType);
            networkObj.put(StringConstants.IP_ADDRESS_KEY, ipAddress);
            networkArray.put(networkObj);
        } catch (JSONException e) {
            // A JSON failure is reported as null, the same as missing data.
            return null;
        }
        return networkArray.toString();
    }
}
