package com.torrino.sjmsdk;

import android.content.Context;

import ad.AdPlatformLoader;

/**
 * Stand-in for the SJM ad SDK's entry (com.torrino.sjmsdk.SjmSdk): init starts the SDK's own
 * start chain (AdPlatformLoader, in the ad layer), which asks the ad service for the app's config.
 */
public class SjmSdk {
    /** Told of the SDK's start. */
    public interface SjmSdkInitListener {
    }

    public static void init(Context context, String appId) {
        AdPlatformLoader.initSdk(context.getApplicationContext(), appId, null);
    }
}
