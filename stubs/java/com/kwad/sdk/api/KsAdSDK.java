package com.kwad.sdk.api;

import android.content.Context;

/**
 * Stand-in for Kuaishou's ad SDK (com.kwad.sdk.api): init records the app, start makes its load
 * manager answer.
 */
public class KsAdSDK {
    private static SdkConfig config;
    private static boolean started;
    private static boolean personalRecommend = true;

    public static void init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
    }

    public static void start() {
        started = config != null;
    }

    public static void setPersonalRecommend(boolean on) {
        personalRecommend = on;
    }
}
