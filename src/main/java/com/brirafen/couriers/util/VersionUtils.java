/*
 * Reads the app's own version from PackageManager. If the lookup of its own package fails, the
 * code is 0 and the name is empty.
 */
package com.brirafen.couriers.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version.
 */
public class VersionUtils {
    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = info(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = info(context);
        // versionName itself can be null when the manifest sets none, and it is returned as it is.
        return info == null ? "" : info.versionName;
    }
}
