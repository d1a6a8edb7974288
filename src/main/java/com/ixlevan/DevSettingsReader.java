package com.ixlevan;

import android.content.Context;
import android.provider.Settings;

/** Whether the device's developer options are switched on. */
public final class DevSettingsReader {
    public static Boolean read(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }
}
