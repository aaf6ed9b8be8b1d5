package com.windmill.sdk.interstitial;

import android.app.Activity;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;

import standin.PlaceholderAd;

/** Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk): an interstitial, shown in a dialog. */
public class WMInterstitialAd {
    private final WMInterstitialAdRequest request;
    private WMInterstitialAdListener listener;
    private boolean ready;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        this.request = request;
    }

    public void setInterstitialAdListener(WMInterstitialAdListener l) { this.listener = l; }

    public boolean isReady() { return ready; }

    public void destroy() { ready = false; }

    public void loadAd() {
        PlaceholderAd.post(() -> {
            WindMillError e = WindMillAd.loadError(request.placementId);
            if (e != null) {
                listener.onInterstitialAdLoadError(e, request.placementId);
                return;
            }
            ready = true;
            listener.onInterstitialAdLoadSuccess(request.placementId);
        });
    }

    public void show(Activity activity, HashMap<String, String> options) {
        if (!ready || activity == null) {
            listener.onInterstitialAdPlayError(WindMillError.ERROR_NOT_READY, request.placementId);
            return;
        }
        ready = false;
        WMInterstitialAdListener l = listener;
        // Every shown ad reports a fixed eCPM of "100" in this stub, while the real SDK's ad info
        // carries the price of the ad actually served.
        AdInfo info = new AdInfo("100");
        PlaceholderAd.fullScreen(activity, () -> l.onInterstitialAdPlayStart(info), () -> l.onInterstitialAdClicked(info),
                () -> l.onInterstitialAdPlayEnd(info), played -> l.onInterstitialAdClosed(info));
    }
}
