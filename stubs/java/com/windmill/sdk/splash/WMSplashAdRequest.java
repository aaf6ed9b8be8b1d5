package com.windmill.sdk.splash;

import java.util.Map;

/** Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk): a splash load. */
public class WMSplashAdRequest {
    public final String placementId;
    public final String userId;
    public boolean disableAutoHideAd;

    public WMSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
    }

    public void setDisableAutoHideAd(boolean b) { this.disableAutoHideAd = b; }
}
