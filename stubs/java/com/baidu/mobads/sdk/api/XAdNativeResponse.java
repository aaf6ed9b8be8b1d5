package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

import standin.PlaceholderAd;

/**
 * Stand-in for Baidu's ad SDK (com.baidu.mobads.sdk.api): a native ad of a placeholder: its texts name the placement; it has no pictures (their
 * URLs are empty); its views report exposure once on screen and clicks.
 */
public class XAdNativeResponse implements NativeResponse {
    private final String placementId;

    XAdNativeResponse(String placementId) { this.placementId = placementId; }

    public String getTitle() { return "Ad"; }

    public String getDesc() { return placementId; }

    public String getImageUrl() { return ""; }

    public String getIconUrl() { return ""; }

    public String getBaiduLogoUrl() { return ""; }

    /** A placeholder has no price level. */
    public String getECPMLevel() { return ""; }

    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener l) {
        if (l == null) return;
        for (View v : clickViews) v.setOnClickListener(x -> l.onAdClick());
        if (container.isAttachedToWindow()) PlaceholderAd.post(l::onADExposed);
        else container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                l.onADExposed();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setAdPrivacyListener(AdPrivacyListener l) { }
}
