package com.sigmob.windad.Splash;

import java.util.Map;

/** Stand-in for Sigmob's ad SDK (com.sigmob.windad): a splash load. */
public class WindSplashAdRequest {
    public final String placementId;
    public final String userId;
    public int fetchDelay;
    public boolean disableAutoHideAd;

    /**
     * Options are dropped here; Sigmob's request keeps them.
     */
    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
    }

    public void setFetchDelay(int seconds) { this.fetchDelay = seconds; }

    public void setDisableAutoHideAd(boolean b) { this.disableAutoHideAd = b; }
}
