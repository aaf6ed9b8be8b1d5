package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import standin.PlaceholderAd;

/** Stand-in for Kuaishou's ad SDK (com.kwad.sdk.api): a loaded native ad: an image (material type 2) whose views report show and clicks. */
public class KsNativeAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public interface VideoPlayListener {
        void onVideoPlayReady();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayComplete();

        void onVideoPlayError(int code, int extra);
    }

    public static final int MATERIAL_IMAGE = 2;

    private final int ecpm;

    KsNativeAd(int ecpm) { this.ecpm = ecpm; }

    public int getECPM() { return ecpm; }

    public int getMaterialType() { return MATERIAL_IMAGE; }

    /** The placeholder has no picture to fetch: its image list is empty. */
    public List<KsImage> getImageList() { return Collections.emptyList(); }

    public View getVideoView(Context context, KsAdVideoPlayConfig config) { return null; }

    /**
     * The listener is dropped here, so no video events ever arrive, whereas the SDK delivers them
     * for video ads.
     */
    public void setVideoPlayListener(VideoPlayListener l) { }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener l) {
        for (View v : clickViews) v.setOnClickListener(x -> l.onAdClicked(x, this));
        Runnable shown = () -> l.onAdShow(this);
        if (container.isAttachedToWindow()) PlaceholderAd.post(shown);
        else container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                shown.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
