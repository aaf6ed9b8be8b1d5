package com.sigmob.windad.rewardVideo;

import java.util.Map;

/** Stand-in for Sigmob's ad SDK (com.sigmob.windad): a reward video load. */
public class WindRewardAdRequest {
    public final String placementId;
    public final String userId;

    public WindRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
    }
}
