package com.sigmob.windad.newInterstitial;

import android.app.Activity;

import com.sigmob.windad.WindAdBase;
import com.sigmob.windad.WindAdError;

import java.util.HashMap;

import standin.PlaceholderAd;

/** Stand-in for Sigmob's ad SDK (com.sigmob.windad): an interstitial, shown in a dialog over the resumed activity. */
public class WindNewInterstitialAd extends WindAdBase {
    private WindNewInterstitialAdListener listener;

    public WindNewInterstitialAd(WindNewInterstitialAdRequest request) {
        super(request.placementId);
    }

    public void setWindNewInterstitialAdListener(WindNewInterstitialAdListener l) { this.listener = l; }

    public void loadAd() {
        PlaceholderAd.post(() -> {
            WindAdError e = loadError();
            if (e != null) {
                listener.onInterstitialAdLoadError(e, placementId);
                return;
            }
            ready = true;
            listener.onInterstitialAdPreLoadSuccess(placementId);
            listener.onInterstitialAdLoadSuccess(placementId);
        });
    }

    public void show(HashMap<String, Object> options) {
        Activity a = PlaceholderAd.currentActivity();
        if (!ready || a == null) {
            listener.onInterstitialAdShowError(WindAdError.ERROR_NOT_READY, placementId);
            return;
        }
        ready = false;
        WindNewInterstitialAdListener l = listener;
        PlaceholderAd.fullScreen(a, () -> l.onInterstitialAdShow(placementId),
                () -> l.onInterstitialAdClicked(placementId), null,
                played -> l.onInterstitialAdClosed(placementId));
    }
}
