package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import standin.PlaceholderAd;

/** Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): a loaded splash ad; its view shows a placeholder with a skip button and a countdown. */
public class CSJSplashAd {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        /** closeType 1: skipped, 2: countdown over. */
        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final Context context;
    private SplashAdListener listener;
    private View view;

    CSJSplashAd(Context context) {
        this.context = context;
    }

    public View getSplashView() {
        if (view == null) {
            view = PlaceholderAd.splash(context,
                    () -> { if (listener != null) listener.onSplashAdShow(this); },
                    () -> { if (listener != null) listener.onSplashAdClick(this); },
                    skipped -> { if (listener != null) listener.onSplashAdClose(this, skipped ? 1 : 2); });
        }
        return view;
    }

    public void setSplashAdListener(SplashAdListener l) { this.listener = l; }

    public void setDownloadListener(TTAppDownloadListener l) { }

    public int getInteractionType() { return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE; }
}
