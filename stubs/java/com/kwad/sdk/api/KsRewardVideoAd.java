package com.kwad.sdk.api;

import android.app.Activity;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.Map;

import standin.PlaceholderAd;

/** Stand-in for Kuaishou's ad SDK (com.kwad.sdk.api): a loaded reward video; shown in a dialog, its reward is verified once it has played. */
public class KsRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onVideoPlayStart();

        void onRewardVerify();

        void onRewardVerify(Map<String, Object> extra);

        void onExtraRewardVerify(int type);

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }

    private final int ecpm;
    private RewardAdInteractionListener listener;
    private boolean shown;

    KsRewardVideoAd(int ecpm) { this.ecpm = ecpm; }

    public int getECPM() { return ecpm; }

    public boolean isAdEnable() { return !shown; }

    /**
     * The bid and exposure-failure reports do nothing here, whereas the SDK passes them on for its
     * bidding.
     */
    public void setBidEcpm(int ecpm, int highestLossEcpm) { }

    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) { }

    public void setRewardAdInteractionListener(RewardAdInteractionListener l) { this.listener = l; }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        shown = true;
        RewardAdInteractionListener l = listener;
        PlaceholderAd.fullScreen(activity,
                () -> { if (l != null) l.onVideoPlayStart(); },
                () -> { if (l != null) l.onAdClicked(); },
                () -> {
                    if (l == null) return;
                    l.onVideoPlayEnd();
                    l.onRewardVerify();
                },
                played -> { if (l != null) l.onPageDismiss(); });
    }
}
