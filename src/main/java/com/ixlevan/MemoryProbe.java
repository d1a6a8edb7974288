/*
 * Reports the device's currently available memory, read from ActivityManager on each getValue
 * call. The value is formatted with Locale.US, so the decimal separator does not depend on the
 * user's locale.
 */
package com.ixlevan;

import android.app.ActivityManager;
import app.nativebridge.StringTable;

import java.util.Locale;

public final class MemoryProbe extends MetricProvider {

    public final ActivityManager activityManager;

    public MemoryProbe(ActivityManager manager) {
        activityManager = manager;
    }

    @Override
    public String getKey() {
        return StringConstants.MEMORY_METRIC;
    }

    @Override
    public String getValue() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(info);
        // 0x100000 is 1,048,576 bytes, so 3,221,225,472 available bytes give 3072.0.
        double megs = info.availMem / (double) 0x100000;
        return String.format(Locale.US, StringTable.lookup(717), megs);
    }
}
