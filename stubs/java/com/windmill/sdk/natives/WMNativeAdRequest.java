package com.windmill.sdk.natives;

import java.util.Map;

/** Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk): a native load of some ads. */
public class WMNativeAdRequest {
    public final String placementId;
    public final String userId;
    public final int adCount;

    public WMNativeAdRequest(String placementId, String userId, int adCount, Map<String, Object> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.adCount = adCount;
    }
}
