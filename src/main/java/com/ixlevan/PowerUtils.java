/*
 * Reads one long property from the system battery service and maps the power-save mode to one of
 * two table strings.
 */
package com.ixlevan;

import android.content.Context;
import android.os.BatteryManager;
import android.os.PowerManager;

import app.nativebridge.StringTable;

public final class PowerUtils {
    public static long getBatteryCharge(Context context) {
        // The service name comes from the string table. The cast throws if the returned service is
        // not a BatteryManager.
        return ((BatteryManager)context.getSystemService(StringTable.decode(3316))).getLongProperty(4);
    }


    public static String getPowerSaveState(PowerManager powerManager) {
        String result;
        // The result depends only on isPowerSaveMode, so exactly one of the two table strings is
        // returned.
        if (powerManager.isPowerSaveMode()) {
            result = StringTable.decode(3317);
        }
        else {
            result = StringTable.decode(3318);
        }
        return result;
    }
}
