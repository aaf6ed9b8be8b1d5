package com.torrino.sjmsdk.utils;

import android.content.Context;

/**
 * Stand-in for the SJM SDK's size helper: pixels to dp.
 */
public class ScreenUtils {
    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float getScreenWidthDp(Context context) {
        return ThemeLocals.getScreenWidthDp(context);
    }
}
