/*
 * A load answers on the main looper after the current message and sets ready; each show clears
 * ready, so every show needs a new load, and rewards after the play time.
 */
package com.windmill.sdk.reward;

import android.app.Activity;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

import standin.PlaceholderAd;

/** Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk): a reward video, shown in a dialog; rewarded once played. */
public class WMRewardAd {
    private final WMRewardAdRequest request;
    private WMRewardAdListener listener;
    private boolean ready;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.request = request;
    }

    public void setRewardedAdListener(WMRewardAdListener l) { this.listener = l; }

    public boolean isReady() { return ready; }

    public void destroy() { ready = false; }

    public void loadAd() {
        PlaceholderAd.post(() -> {
            WindMillError e = WindMillAd.loadError(request.placementId);
            if (e != null) {
                listener.onVideoAdLoadError(e, request.placementId);
                return;
            }
            ready = true;
            listener.onVideoAdLoadSuccess(request.placementId);
        });
    }

    public void show(Activity activity, HashMap<String, String> options) {
        if (!ready || activity == null) {
            listener.onVideoAdPlayError(WindMillError.ERROR_NOT_READY, request.placementId);
            return;
        }
        ready = false;
        WMRewardAdListener l = listener;
        AdInfo info = new AdInfo("100");
        PlaceholderAd.fullScreen(activity, () -> l.onVideoAdPlayStart(info), () -> l.onVideoAdClicked(info),
                () -> {
                    l.onVideoAdPlayEnd(info);
                    l.onVideoRewarded(info, new WMRewardInfo(true));
                },
                played -> l.onVideoAdClosed(info));
    }
}
