/*
 * Screen size in pixels from the display metrics; dp divides by density.
 */
package com.torrino.sjmsdk.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Stand-in for the SJM SDK's screen helper: the screen's size in pixels and in dp.
 */
public class ThemeLocals {
    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidthPx(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeightPx(Context context) {
        return metrics(context).heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        return metrics(context).widthPixels / metrics(context).density;
    }

    public static float getScreenHeightDp(Context context) {
        return metrics(context).heightPixels / metrics(context).density;
    }
}
