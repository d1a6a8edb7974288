package com.ixlevan;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * The device identifiers CryptoHelper derives its unique device id from: type 1 is the secure
 * settings' Android id, type 2 the hardware serial, which the platform guards by a permission
 * (a SecurityException then reaches the caller).
 */
public final class DeviceIdSource {
    public final Context context;

    public DeviceIdSource(Context context) {
        this.context = context;
    }

    public final String getIdentifier(int type) {
        if (type == 2) {
            return Build.getSerial();
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
