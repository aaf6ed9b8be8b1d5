package com.windmill.sdk.banner;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

/** Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk): a banner's events. */
public interface WMBannerAdListener {
    void onAdLoadSuccess(String placementId);

    void onAdLoadError(WindMillError error, String placementId);

    void onAdShown(AdInfo info);

    void onAdClicked(AdInfo info);

    void onAdClosed(AdInfo info);

    void onAdAutoRefreshed(AdInfo info);

    void onAdAutoRefreshFail(WindMillError error, String placementId);
}
