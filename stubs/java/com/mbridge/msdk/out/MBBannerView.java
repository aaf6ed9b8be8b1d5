package com.mbridge.msdk.out;

import android.content.Context;
import android.widget.FrameLayout;

import standin.PlaceholderAd;

/**
 * Stand-in for the Mintegral ad SDK (com.mbridge.msdk): a banner view; a load of a known unit puts
 * the placeholder ad in it, which reports its impression once on screen and clicks.
 */
public class MBBannerView extends FrameLayout {
    private MBridgeIds ids;
    private BannerAdListener listener;
    private boolean loaded;
    private int refreshS;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setBannerAdListener(BannerAdListener l) { this.listener = l; }

    public void setRefreshTime(int seconds) { this.refreshS = seconds; }

    public void load() {
        PlaceholderAd.post(() -> {
            if (!PlaceholderAd.knows(ids.getUnitId()) && !PlaceholderAd.knows(ids.getPlacementId())) {
                if (listener != null) listener.onLoadFailed(ids, MBSplashHandler.NO_AD);
                return;
            }
            removeAllViews();
            addView(PlaceholderAd.view(getContext(), "Ad", () -> { if (listener != null) listener.onClick(ids); }));
            loaded = true;
            if (listener != null) listener.onLoadSuccessed(ids);
            if (isAttachedToWindow() && listener != null) listener.onLogImpression(ids);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded && listener != null) listener.onLogImpression(ids);
    }
}
