package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): makes the loader of an activity. */
public class TTAdManager {
    static final TTAdManager INSTANCE = new TTAdManager();

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
