package com.windmill.sdk.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import standin.PlaceholderAd;

/** Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk): a splash; shown in a container, it closes after its countdown or its skip button. */
public class WMSplashAd {
    private final WMSplashAdRequest request;
    private final WMSplashAdListener listener;
    private boolean ready;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void loadAdOnly() {
        PlaceholderAd.post(() -> {
            WindMillError e = WindMillAd.loadError(request.placementId);
            if (e != null) {
                listener.onSplashAdFailToLoad(e, request.placementId);
                return;
            }
            ready = true;
            listener.onSplashAdSuccessLoad(request.placementId);
        });
    }

    public void showAd(ViewGroup container) {
        if (!ready || container == null) {
            listener.onSplashAdFailToPresent(WindMillError.ERROR_NOT_READY, request.placementId);
            return;
        }
        ready = false;
        AdInfo info = new AdInfo("100");
        View v = PlaceholderAd.splash(container.getContext(),
                () -> listener.onSplashAdSuccessPresent(info),
                () -> listener.onSplashAdClicked(info),
                skipped -> listener.onSplashClosed(info, null));
        // The view stays in the container after onSplashClosed, and request.disableAutoHideAd is
        // never read, unlike the SDK, which hides the splash by itself unless that flag is set.
        container.removeAllViews();
        container.addView(v);
    }

    public void loadAdAndShow(ViewGroup container) {
        PlaceholderAd.post(() -> {
            WindMillError e = WindMillAd.loadError(request.placementId);
            if (e != null) {
                listener.onSplashAdFailToLoad(e, request.placementId);
                return;
            }
            ready = true;
            listener.onSplashAdSuccessLoad(request.placementId);
            showAd(container);
        });
    }
}
