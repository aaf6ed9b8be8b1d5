package com.torrino.sjmsdk.ad.natives;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.MediaView;

/**
 * Stand-in for the SJM SDK's media view: the place of a native ad's video (the aggregator's
 * media view is the GDT network's, which it bundles).
 */
public class SjmMediaView extends MediaView {
    public SjmMediaView(Context context) {
        super(context);
    }

    public SjmMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The network's media view the video is bound to. */
    public ViewGroup getContainer() {
        return this;
    }
}
