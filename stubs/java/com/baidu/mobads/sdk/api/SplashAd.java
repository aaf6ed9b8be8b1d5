package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import standin.PlaceholderAd;

/** Stand-in for Baidu's ad SDK (com.baidu.mobads.sdk.api): a splash; shown in a container, it closes on skip or at its countdown's end. */
public class SplashAd {
    private final String placementId;
    private final SplashInteractionListener listener;
    private boolean ready;

    /**
     * context and params are ignored in this stub.
     */
    public SplashAd(Context context, String placementId, RequestParameters params, SplashInteractionListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    private boolean doLoad() {
        if (!BDAdConfig.loads(placementId)) {
            listener.onAdFailed("no ad for placement " + placementId);
            return false;
        }
        ready = true;
        listener.onADLoaded();
        listener.onAdCacheSuccess();
        return true;
    }

    public void load() {
        PlaceholderAd.post(this::doLoad);
    }

    public void show(ViewGroup container) {
        if (!ready || container == null) {
            listener.onAdFailed("not loaded");
            return;
        }
        ready = false;
        View v = PlaceholderAd.splash(container.getContext(), () -> {
                    listener.onAdPresent();
                    listener.onAdExposed();
                }, listener::onAdClick,
                skipped -> {
                    if (skipped) listener.onAdSkip();
                    listener.onAdDismissed();
                });
        container.removeAllViews();
        container.addView(v);
    }

    public void loadAndShow(ViewGroup container) {
        PlaceholderAd.post(() -> {
            if (doLoad()) show(container);
        });
    }

    /**
     * Fixed at 100 here, not the loaded ad's price level.
     */
    public String getECPMLevel() { return "100"; }

    /**
     * Both bidding reports do nothing in this stub and never call back l.
     */
    public void biddingSuccess(Map<String, Object> info, BiddingListener l) { }

    public void biddingFail(Map<String, Object> info, BiddingListener l) { }
}
