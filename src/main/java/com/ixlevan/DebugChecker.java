/*
 * Reports whether the running app's own package is marked debuggable in its ApplicationInfo flags.
 * It answers false when the package info cannot be read.
 */
package com.ixlevan;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class DebugChecker {
    public static boolean isDebuggable(Context context) {
        PackageManager packageManager = context.getPackageManager();
        boolean result = true;
        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            // FLAG_DEBUGGABLE is a single bit, so any nonzero AND means the flag is set and the
            // preset true is returned.
            if ((appInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                return result;
            }
            result = false;
            return result;
        }
        catch (RuntimeException | PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
