package com.mbridge.msdk.out;

import android.app.Activity;

import standin.PlaceholderAd;

/** Stand-in for the Mintegral ad SDK (com.mbridge.msdk): a reward video, shown in a dialog; its close tells whether it was watched to the end. */
public class MBRewardVideoHandler {
    private final Activity activity;
    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private boolean ready;

    public MBRewardVideoHandler(Activity activity, String placementId, String unitId) {
        this.activity = activity;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener l) { this.listener = l; }

    /**
     * Mute is ignored in this stub, unlike Mintegral, whose playVideoMute sets whether the reward
     * video plays muted.
     */
    public void playVideoMute(int mute) { }

    public void setRewardPlus(boolean b) { }

    public void load() {
        PlaceholderAd.post(() -> {
            if (!PlaceholderAd.knows(ids.getUnitId()) && !PlaceholderAd.knows(ids.getPlacementId())) {
                listener.onVideoLoadFail(ids, MBSplashHandler.NO_AD);
                return;
            }
            ready = true;
            listener.onLoadSuccess(ids);
            listener.onVideoLoadSuccess(ids);
        });
    }

    public void show(String rewardId) {
        if (!ready || activity == null) {
            listener.onShowFail(ids, "not ready");
            return;
        }
        ready = false;
        RewardVideoListener l = listener;
        PlaceholderAd.fullScreen(activity, () -> l.onAdShow(ids), () -> l.onVideoAdClicked(ids),
                () -> l.onVideoComplete(ids), played -> l.onAdClose(ids, new RewardInfo(played)));
    }
}
