package com.torrino.sjmsdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Stand-in for the SJM SDK's app info helper: the host app's version, as the event report sends it.
 */
public class AppInfoUtil {
    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo p = info(context);
        return p == null || p.versionName == null ? "" : p.versionName;
    }

    public static String getVersionCode(Context context) {
        PackageInfo p = info(context);
        return p == null ? "0" : String.valueOf(p.getLongVersionCode());
    }
}
