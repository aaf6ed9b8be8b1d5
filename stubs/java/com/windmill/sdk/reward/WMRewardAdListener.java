package com.windmill.sdk.reward;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

/** Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk): a reward video's events. */
public interface WMRewardAdListener {
    void onVideoAdLoadSuccess(String placementId);

    void onVideoAdLoadError(WindMillError error, String placementId);

    void onVideoAdPlayStart(AdInfo info);

    void onVideoAdPlayEnd(AdInfo info);

    void onVideoAdPlayError(WindMillError error, String placementId);

    void onVideoAdClicked(AdInfo info);

    void onVideoAdClosed(AdInfo info);

    void onVideoRewarded(AdInfo info, WMRewardInfo reward);
}
