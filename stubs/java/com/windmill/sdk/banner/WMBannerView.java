package com.windmill.sdk.banner;

import android.content.Context;
import android.widget.FrameLayout;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import standin.PlaceholderAd;

/**
 * Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk): a banner view; once loaded it holds
 * the placeholder ad, reports itself shown when it is put on screen and clicked when clicked.
 */
public class WMBannerView extends FrameLayout {
    private WMBannerAdListener listener;
    private boolean ready;

    public WMBannerView(Context context) {
        super(context);
    }

    public void setAdListener(WMBannerAdListener l) { this.listener = l; }

    public void setAutoAnimation(boolean on) { }

    public boolean isReady() { return ready; }

    public void loadAd(WMBannerAdRequest request) {
        PlaceholderAd.post(() -> {
            WindMillError e = WindMillAd.loadError(request.placementId);
            if (e != null) {
                listener.onAdLoadError(e, request.placementId);
                return;
            }
            AdInfo info = new AdInfo("100");
            removeAllViews();
            addView(PlaceholderAd.view(getContext(), "Ad", () -> listener.onAdClicked(info)));
            ready = true;
            listener.onAdLoadSuccess(request.placementId);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ready && listener != null) listener.onAdShown(new AdInfo("100"));
    }
}
