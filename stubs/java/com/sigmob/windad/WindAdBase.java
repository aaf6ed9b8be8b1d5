package com.sigmob.windad;

import java.util.Map;

import standin.PlaceholderAd;

/** Stand-in for Sigmob's ad SDK (com.sigmob.windad): what its ads share: the placement, the load's answer, the price. */
public abstract class WindAdBase {
    protected final String placementId;
    protected boolean ready;

    protected WindAdBase(String placementId) {
        this.placementId = placementId;
    }

    /** Null when the placement loads, else the network's error. */
    protected WindAdError loadError() {
        if (!WindAds.sharedAds().isStarted()) return WindAdError.ERROR_NOT_STARTED;
        if (!PlaceholderAd.knows(placementId)) return WindAdError.ERROR_NO_AD;
        return null;
    }

    public boolean isReady() { return ready; }

    public String getEcpm() { return "100"; }

    public void sendWinNotificationWithInfo(Map<String, Object> info) { }

    public void sendLossNotificationWithInfo(Map<String, Object> info) { }

    public void destroy() { ready = false; }
}
