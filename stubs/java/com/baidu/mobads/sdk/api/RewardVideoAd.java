package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

import standin.PlaceholderAd;

/** Stand-in for Baidu's ad SDK (com.baidu.mobads.sdk.api): a reward video, shown in a dialog; its reward is verified once it has played. */
public class RewardVideoAd {
    public interface RewardVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String msg);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onAdShow();

        void onAdClick();

        void onAdSkip(float playProgress);

        void onAdClose(float playProgress);

        void playCompletion();

        void onRewardVerify(boolean verified);
    }

    private final Context context;
    private final String placementId;
    private final RewardVideoAdListener listener;
    private boolean ready;

    /**
     * useSurfaceView is ignored in this stub.
     */
    public RewardVideoAd(Context context, String placementId, RewardVideoAdListener listener, boolean useSurfaceView) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void load() {
        PlaceholderAd.post(() -> {
            if (!BDAdConfig.loads(placementId)) {
                listener.onAdFailed("no ad for placement " + placementId);
                return;
            }
            ready = true;
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        });
    }

    public void show() {
        if (!ready || !(context instanceof Activity)) {
            listener.onAdFailed("not loaded");
            return;
        }
        ready = false;
        PlaceholderAd.fullScreen((Activity) context, listener::onAdShow, listener::onAdClick,
                () -> {
                    listener.playCompletion();
                    listener.onRewardVerify(true);
                },
                played -> {
                    if (!played) listener.onAdSkip(0f);
                    listener.onAdClose(played ? 1f : 0f);
                });
    }

    /**
     * Fixed at 100 here, whereas the SDK gives the loaded ad's price level.
     */
    public String getECPMLevel() { return "100"; }

    /**
     * Both bidding reports do nothing in this stub and never call back l.
     */
    public void biddingSuccess(Map<String, Object> info, BiddingListener l) { }

    public void biddingFail(Map<String, Object> info, BiddingListener l) { }
}
