package com.windmill.sdk.interstitial;

import java.util.Map;

/** Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk): an interstitial load. */
public class WMInterstitialAdRequest {
    public final String placementId;
    public final String userId;

    public WMInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
    }
}
