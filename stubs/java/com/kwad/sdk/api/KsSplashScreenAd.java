package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import standin.PlaceholderAd;

/** Stand-in for Kuaishou's ad SDK (com.kwad.sdk.api): a loaded splash; its view shows a placeholder with skip button and countdown. */
public class KsSplashScreenAd {
    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    private final int ecpm;

    KsSplashScreenAd(int ecpm) { this.ecpm = ecpm; }

    public View getView(Context context, SplashScreenAdInteractionListener l) {
        return PlaceholderAd.splash(context, l::onAdShowStart, l::onAdClicked,
                skipped -> { if (skipped) l.onSkippedAd(); else l.onAdShowEnd(); });
    }

    public int getECPM() { return ecpm; }

    /**
     * The bid and exposure-failure reports do nothing here, whereas the SDK passes them on for its
     * bidding.
     */
    public void setBidEcpm(int ecpm, int highestLossEcpm) { }

    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) { }
}
