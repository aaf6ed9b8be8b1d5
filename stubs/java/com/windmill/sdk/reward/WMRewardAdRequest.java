package com.windmill.sdk.reward;

import java.util.Map;

/** Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk): a reward video load. */
public class WMRewardAdRequest {
    public final String placementId;
    public final String userId;

    public WMRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
    }
}
