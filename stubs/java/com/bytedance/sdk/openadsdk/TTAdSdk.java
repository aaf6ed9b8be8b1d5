package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): init records the app, start answers once an app id is set. */
public class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static TTAdConfig config;

    public static void init(Context context, TTAdConfig c) {
        config = c;
    }

    public static void start(Callback callback) {
        if (config == null || config.appId == null || config.appId.isEmpty()) {
            callback.fail(4000, "init not called or app id empty");
            return;
        }
        callback.success();
    }

    public static void updateAdConfig(TTAdConfig c) {
    }

    public static TTAdManager getAdManager() {
        return TTAdManager.INSTANCE;
    }
}
