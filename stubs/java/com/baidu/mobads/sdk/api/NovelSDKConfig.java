package com.baidu.mobads.sdk.api;

import android.app.Application;

/** Stand-in for Baidu's ad SDK (com.baidu.mobads.sdk.api): the novel content unit's start with the app id. */
public class NovelSDKConfig {
    private static String appId;

    public static void attachBaseContext(Application application, String id, String channel) {
        if (id == null || id.isEmpty()) throw new IllegalArgumentException("novel: no app id");
        appId = id;
    }
}
