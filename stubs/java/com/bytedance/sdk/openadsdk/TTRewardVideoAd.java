package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import standin.PlaceholderAd;

/** Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): a loaded reward video; shown in a dialog, its reward is verified once it has played. */
public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener l) { this.listener = l; }

    /**
     * The download listener is ignored in this stub.
     */
    public void setDownloadListener(TTAppDownloadListener l) { }

    public int getInteractionType() { return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE; }

    public void showRewardVideoAd(Activity activity) {
        RewardAdInteractionListener l = listener;
        PlaceholderAd.fullScreen(activity,
                () -> { if (l != null) l.onAdShow(); },
                () -> { if (l != null) l.onAdVideoBarClick(); },
                () -> {
                    if (l == null) return;
                    l.onVideoComplete();
                    // Reward amount 1 and an empty name are fixed here, not the reward set for the
                    // slot.
                    l.onRewardVerify(true, 1, "", 0, "");
                    l.onRewardArrived(true, 0, new Bundle());
                },
                played -> {
                    if (l == null) return;
                    if (!played) l.onSkippedVideo();
                    l.onAdClose();
                });
    }
}
