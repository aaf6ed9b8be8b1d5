/*
 * Closing the dialog reports onSkippedVideo if the video did not play through, then onAdClose, to
 * the listener set before the show.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.PlaceholderAd;

/** Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): a loaded full-screen video, shown in a dialog. */
public class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener l) { this.listener = l; }

    public void showFullScreenVideoAd(Activity activity) {
        FullScreenVideoAdInteractionListener l = listener;
        PlaceholderAd.fullScreen(activity,
                () -> { if (l != null) l.onAdShow(); },
                () -> { if (l != null) l.onAdVideoBarClick(); },
                () -> { if (l != null) l.onVideoComplete(); },
                played -> {
                    if (l == null) return;
                    if (!played) l.onSkippedVideo();
                    l.onAdClose();
                });
    }
}
