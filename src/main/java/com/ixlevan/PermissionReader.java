package com.ixlevan;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Utility that enumerates the Android permissions requested by the current application package.
 */
public final class PermissionReader {
    /**
     * Lists the permissions requested by the application package.
     *
     * @param applicationContext Context used to resolve package information
     * @return requested permission names; empty when the package cannot be resolved
     */
    public static ArrayList<String> getRequestedPermissions(Context applicationContext) {
        // The method always returns a new mutable list, never null.
        ArrayList<String> requestedPermissions = new ArrayList<>();
        PackageManager packageManager = applicationContext.getPackageManager();
        PackageInfo packageInfo;

        try {
            // 4096 is PackageManager.GET_PERMISSIONS. Without that flag, requestedPermissions is
            // not filled in.
            packageInfo = packageManager.getPackageInfo(applicationContext.getPackageName(), 4096);
        } catch (PackageManager.NameNotFoundException nameNotFound) {
            // A missing package is logged, and an empty list is returned instead of an exception.
            Logger.getLogger(PermissionReader.class.getName()).log(Level.SEVERE, null, nameNotFound);
            return requestedPermissions;
        }

        if (packageInfo != null) {
            String[] declaredPermissions = packageInfo.requestedPermissions;
            // requestedPermissions is null when the manifest requests no permissions, and the list
            // then stays empty.
            if (declaredPermissions != null && declaredPermissions.length > 0) {
                requestedPermissions.addAll(Arrays.asList(declaredPermissions));
            }
        }

        return requestedPermissions;
    }
}
