package com.sigmob.windad.Splash;

import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdBase;
import com.sigmob.windad.WindAdError;

import standin.PlaceholderAd;

/** Stand-in for Sigmob's ad SDK (com.sigmob.windad): a splash; shown in a container, it closes after its countdown or its skip button. */
public class WindSplashAD extends WindAdBase {
    private final WindSplashADListener listener;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        super(request.placementId);
        this.listener = listener;
    }

    public void loadAd() {
        PlaceholderAd.post(() -> {
            WindAdError e = loadError();
            if (e != null) {
                listener.onSplashAdLoadFail(e, placementId);
                return;
            }
            ready = true;
            listener.onSplashAdLoadSuccess(placementId);
        });
    }

    public void show(ViewGroup container) {
        if (!ready || container == null) {
            listener.onSplashAdShowError(WindAdError.ERROR_NOT_READY, placementId);
            return;
        }
        ready = false;
        View v = PlaceholderAd.splash(container.getContext(),
                () -> listener.onSplashAdShow(placementId),
                () -> listener.onSplashAdClick(placementId),
                skipped -> {
                    if (skipped) listener.onSplashAdSkip(placementId);
                    listener.onSplashAdClose(placementId);
                });
        container.removeAllViews();
        container.addView(v);
    }

    public void loadAndShow(ViewGroup container) {
        PlaceholderAd.post(() -> {
            WindAdError e = loadError();
            if (e != null) {
                listener.onSplashAdLoadFail(e, placementId);
                return;
            }
            ready = true;
            listener.onSplashAdLoadSuccess(placementId);
            show(container);
        });
    }
}
