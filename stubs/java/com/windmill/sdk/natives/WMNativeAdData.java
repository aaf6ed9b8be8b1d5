package com.windmill.sdk.natives;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import standin.PlaceholderAd;

/**
 * Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk): one loaded native ad, an image ad
 * (pattern 1) that opens a page (interaction 0); render() draws the placeholder view and reports it
 * rendered, shown when it is put on screen and clicked when clicked.
 */
public class WMNativeAdData {
    public interface NativeAdInteractionListener {
        void onADExposed(AdInfo info);

        void onADClicked(AdInfo info);

        void onADRenderSuccess(AdInfo info, View view, float width, float height);

        void onADError(AdInfo info, WindMillError error);
    }

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoError(WindMillError error);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();
    }

    public interface AppDownloadListener {
        void onIdle();

        void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

        void onDownloadFinished(long totalBytes, String fileName, String appName);

        void onInstalled(String fileName, String appName);
    }

    public interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }

    private final Context context;
    private NativeAdInteractionListener listener;

    WMNativeAdData(Context context) {
        this.context = context;
    }

    /**
     * Always 1 and always 0 below, whatever was loaded, unlike the real SDK, where the pattern and
     * interaction type come from the ad that was served.
     */
    public int getAdPatternType() { return 1; }

    public int getInteractionType() { return 0; }

    public void setInteractionListener(NativeAdInteractionListener l) { this.listener = l; }

    /**
     * The media, download and dislike setters here ignore their listeners, so no video, download
     * or dislike event is ever reported.
     */
    public void setMediaListener(NativeADMediaListener l) { }

    public void setDownloadListener(AppDownloadListener l) { }

    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback c) { }

    public void render() {
        AdInfo info = new AdInfo("100");
        NativeAdInteractionListener l = listener;
        View v = PlaceholderAd.view(context, "Ad", () -> { if (l != null) l.onADClicked(info); });
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View view) { if (l != null) l.onADExposed(info); }
            @Override public void onViewDetachedFromWindow(View view) { }
        });
        if (l != null) l.onADRenderSuccess(info, v, -1, -2);
    }
}
