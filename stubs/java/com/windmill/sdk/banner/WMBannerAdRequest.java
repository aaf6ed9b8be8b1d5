package com.windmill.sdk.banner;

import java.util.Map;

/** Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk): a banner load. */
public class WMBannerAdRequest {
    public final String placementId;
    public final String userId;

    public WMBannerAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
    }
}
