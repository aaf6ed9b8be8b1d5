package com.sigmob.windad.rewardVideo;

import android.app.Activity;

import com.sigmob.windad.WindAdBase;
import com.sigmob.windad.WindAdError;

import java.util.HashMap;

import standin.PlaceholderAd;

/** Stand-in for Sigmob's ad SDK (com.sigmob.windad): a reward video, shown in a dialog over the resumed activity; rewarded once played. */
public class WindRewardVideoAd extends WindAdBase {
    private WindRewardVideoAdListener listener;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        super(request.placementId);
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener l) { this.listener = l; }

    public void loadAd() {
        PlaceholderAd.post(() -> {
            WindAdError e = loadError();
            if (e != null) {
                listener.onRewardAdLoadError(e, placementId);
                return;
            }
            ready = true;
            listener.onRewardAdPreLoadSuccess(placementId);
            listener.onRewardAdLoadSuccess(placementId);
        });
    }

    public void show(HashMap<String, Object> options) {
        Activity a = PlaceholderAd.currentActivity();
        if (!ready || a == null) {
            listener.onRewardAdPlayError(WindAdError.ERROR_NOT_READY, placementId);
            return;
        }
        ready = false;
        WindRewardVideoAdListener l = listener;
        PlaceholderAd.fullScreen(a, () -> l.onRewardAdPlayStart(placementId),
                () -> l.onRewardAdClicked(placementId),
                () -> {
                    l.onRewardAdPlayEnd(placementId);
                    // The reward is always reported as granted (true) right after play ends, while
                    // the real SDK's reward info can carry a reward that was not granted.
                    l.onRewardAdRewarded(new WindRewardInfo(true), placementId);
                },
                played -> l.onRewardAdClosed(placementId));
    }
}
