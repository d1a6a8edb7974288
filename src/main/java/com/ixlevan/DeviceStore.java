package com.ixlevan;

import android.app.ActivityManager;
import android.content.Context;

import java.util.HashSet;

// The device's store id as the server last gave it (AuthController and SessionController set it); requests send it back
// once there is one.
public final class DeviceStore {
    public String storeId;
    // Debug data (the probes' readings) goes with a request when the app's settings allow it and
    // the server's last start response asked for it.
    public boolean debugData;
    public boolean debugEnabled;
    public final HashSet<MetricProvider> hashes = new HashSet<>();

    public DeviceStore(Context context) {
        hashes.add(new MemoryProbe((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)));
        hashes.add(new NetworkTypeProbe(context));
        hashes.add(new ServiceNameProvider());
        hashes.add(new ThreadIdProvider());
    }

    public final void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public final boolean isDebug() {
        return debugData && debugEnabled;
    }

    public final HashSet getHashes() {
        return hashes;
    }

    public boolean hasValue() {
        return storeId != null;
    }

    public String getValue() {
        return storeId;
    }

    public void putAccount(String id) {
        storeId = id;
    }
}
