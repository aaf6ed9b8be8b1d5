package com.windmill.sdk;

import android.content.Context;

import standin.PlaceholderAd;

/** Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk): the SDK's start with the app id. */
public class WindMillAd {
    private static final WindMillAd INSTANCE = new WindMillAd();
    private String appId;
    private boolean personalized = true;

    public static WindMillAd sharedAds() { return INSTANCE; }

    public void setPersonalizedAdvertisingOn(boolean on) { personalized = on; }

    public boolean startWithAppId(Context context, String appId) {
        if (appId == null || appId.isEmpty()) return false;
        this.appId = appId;
        PlaceholderAd.track(context);
        return true;
    }

    /** Null when the placement loads, else the network's error. */
    public static WindMillError loadError(String placementId) {
        if (INSTANCE.appId == null) return WindMillError.ERROR_NOT_STARTED;
        if (!PlaceholderAd.knows(placementId)) return WindMillError.ERROR_NO_AD;
        return null;
    }
}
