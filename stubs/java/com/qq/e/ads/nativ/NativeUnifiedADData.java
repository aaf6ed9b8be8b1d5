package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.compliance.DownloadConfirmListener;

import java.util.List;

/**
 * Stand-in for Tencent's GDT ad SDK (com.qq.e): one loaded native ad, a placeholder image ad
 * (pattern 1, not an app) whose title is "Ad" and description its placement; once bound to a
 * container it reports its exposure when the container is on screen and clicks on the click views.
 */
public class NativeUnifiedADData {
    private final String posId;
    private NativeADEventListener listener;
    private boolean destroyed;

    NativeUnifiedADData(String posId) {
        this.posId = posId;
    }

    public int getAdPatternType() { return 1; }

    public String getTitle() { return "Ad"; }

    public String getDesc() { return posId; }

    /** A placeholder has no picture. */
    public String getImgUrl() { return ""; }

    public boolean isAppAd() { return false; }

    public int getAppStatus() { return 0; }

    public int getProgress() { return 0; }

    public void setNativeAdEventListener(NativeADEventListener l) { this.listener = l; }

    public void setVideoMute(boolean mute) { }

    public void setDownloadConfirmListener(DownloadConfirmListener l) { }

    public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams,
                             List<View> clickViews) {
        for (View v : clickViews) {
            v.setOnClickListener(x -> { if (listener != null && !destroyed) listener.onADClicked(); });
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (listener != null && !destroyed) listener.onADExposed();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /** An image ad has no video: nothing plays in the media view. */
    public void bindMediaView(MediaView view, VideoOption option, NativeADMediaListener l) { }

    public void startVideo() { }

    public void destroy() { destroyed = true; }
}
