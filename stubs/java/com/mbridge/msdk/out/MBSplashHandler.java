package com.mbridge.msdk.out;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import standin.PlaceholderAd;

/** Stand-in for the Mintegral ad SDK (com.mbridge.msdk): a splash: preloaded, then shown in a container where it closes on skip or countdown end. */
public class MBSplashHandler {
    static final String NO_AD = "no ad for this unit";

    private final MBridgeIds ids;
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;
    private boolean ready;

    /**
     * Activity, canSkip and countdownS are ignored here, unlike Mintegral, where they set the skip
     * button and countdown length.
     */
    public MBSplashHandler(Activity activity, String placementId, String unitId, boolean canSkip, int countdownS) {
        this.ids = new MBridgeIds(placementId, unitId);
    }

    /**
     * The timeout is ignored here, unlike Mintegral, which limits the load with it.
     */
    public void setLoadTimeOut(long timeout) { }

    public void setSplashLoadListener(MBSplashLoadListener l) { this.loadListener = l; }

    public void setSplashShowListener(MBSplashShowListener l) { this.showListener = l; }

    public boolean isReady() { return ready; }

    public void preLoad() {
        PlaceholderAd.post(this::load);
    }

    private boolean load() {
        if (!PlaceholderAd.knows(ids.getUnitId()) && !PlaceholderAd.knows(ids.getPlacementId())) {
            if (loadListener != null) loadListener.onLoadFailed(ids, NO_AD, 1);
            return false;
        }
        ready = true;
        if (loadListener != null) loadListener.onLoadSuccessed(ids, 1);
        return true;
    }

    public void show(ViewGroup container) {
        if (!ready || container == null) {
            if (showListener != null) showListener.onShowFailed(ids, "not ready");
            return;
        }
        ready = false;
        MBSplashShowListener l = showListener;
        View v = PlaceholderAd.splash(container.getContext(),
                () -> { if (l != null) l.onShowSuccessed(ids); },
                () -> { if (l != null) l.onAdClicked(ids); },
                skipped -> { if (l != null) l.onDismiss(ids, skipped ? 1 : 2); });
        container.removeAllViews();
        container.addView(v);
    }

    public void loadAndShow(ViewGroup container) {
        PlaceholderAd.post(() -> {
            if (load()) show(container);
        });
    }
}
