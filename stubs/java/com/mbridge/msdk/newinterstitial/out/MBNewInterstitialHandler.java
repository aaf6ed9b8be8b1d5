package com.mbridge.msdk.newinterstitial.out;

import android.app.Activity;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import standin.PlaceholderAd;

/** Stand-in for the Mintegral ad SDK (com.mbridge.msdk): an interstitial, shown in a dialog. */
public class MBNewInterstitialHandler {
    private final Activity activity;
    private final MBridgeIds ids;
    private NewInterstitialListener listener;
    private boolean ready;

    public MBNewInterstitialHandler(Activity activity, String placementId, String unitId) {
        this.activity = activity;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener l) { this.listener = l; }

    /**
     * The mute setting is ignored here, while the SDK applies it to the interstitial's video.
     */
    public void playVideoMute(int mute) { }

    public boolean isReady() { return ready; }

    public void load() {
        PlaceholderAd.post(() -> {
            if (!PlaceholderAd.knows(ids.getUnitId()) && !PlaceholderAd.knows(ids.getPlacementId())) {
                listener.onResourceLoadFail(ids, "no ad for this unit");
                return;
            }
            ready = true;
            listener.onLoadCampaignSuccess(ids);
            listener.onResourceLoadSuccess(ids);
        });
    }

    public void show() {
        if (!ready || activity == null) {
            listener.onShowFail(ids, "not ready");
            return;
        }
        ready = false;
        NewInterstitialListener l = listener;
        PlaceholderAd.fullScreen(activity, () -> l.onAdShow(ids), () -> l.onAdClicked(ids),
                () -> l.onVideoComplete(ids), played -> l.onAdClose(ids, new RewardInfo(played)));
    }
}
