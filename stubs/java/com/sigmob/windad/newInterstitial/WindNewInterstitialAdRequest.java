package com.sigmob.windad.newInterstitial;

import java.util.Map;

/** Stand-in for Sigmob's ad SDK (com.sigmob.windad): an interstitial load. */
public class WindNewInterstitialAdRequest {
    public final String placementId;
    public final String userId;

    public WindNewInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
    }
}
