package com.mbridge.msdk.out;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import standin.PlaceholderAd;

/**
 * Stand-in for the Mintegral ad SDK (com.mbridge.msdk): an advanced (self-drawn) native ad; a load
 * of a known unit draws the placeholder ad in its view group, which reports its impression once on
 * screen and clicks.
 */
public class MBNativeAdvancedHandler {
    private final Activity activity;
    private final MBridgeIds ids;
    private NativeAdvancedAdListener listener;
    private ViewGroup adView;
    private int width, height;

    public MBNativeAdvancedHandler(Activity activity, String placementId, String unitId) {
        this.activity = activity;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setNativeViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Close-button, mute and loop settings are ignored here, and the stored view size is never
     * applied, whereas the SDK uses them when drawing the ad.
     */
    public void setCloseButtonState(MBMultiStateEnum state) { }

    public void setPlayMuteState(int state) { }

    public void autoLoopPlay(int mode) { }

    public void setAdListener(NativeAdvancedAdListener l) { this.listener = l; }

    public ViewGroup getAdViewGroup() { return adView; }

    public void load() {
        PlaceholderAd.post(() -> {
            if (!PlaceholderAd.knows(ids.getUnitId()) && !PlaceholderAd.knows(ids.getPlacementId())) {
                if (listener != null) listener.onLoadFailed(ids, MBSplashHandler.NO_AD);
                return;
            }
            FrameLayout v = new FrameLayout(activity) {
                @Override
                protected void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    if (listener != null) listener.onLogImpression(ids);
                }
            };
            v.addView(PlaceholderAd.view(activity, "Ad", () -> { if (listener != null) listener.onClick(ids); }));
            adView = v;
            if (listener != null) listener.onLoadSuccessed(ids);
        });
    }
}
