package com.kwad.sdk.api;

import android.content.Context;

/**
 * Stand-in for Kuaishou's ad SDK (com.kwad.sdk.api): init records the app, start makes its load
 * manager answer (before that every load fails).
 */
public class KsAdSDK {
    private static SdkConfig config;
    private static boolean started;
    private static boolean personalRecommend = true;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    public static void init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
    }

    public static void start() {
        started = config != null;
    }

    static boolean isStarted() {
        return started;
    }

    public static void setPersonalRecommend(boolean on) {
        personalRecommend = on;
    }
}
