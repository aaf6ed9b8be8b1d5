package com.torrino.sjmsdk.ad.natives;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * Stand-in for the SJM SDK's native ad container: the view group that holds a native ad's views
 * and that the network watches for shows and clicks (the aggregator's container is the GDT
 * network's, which it bundles).
 */
public class SjmNativeAdContainer extends NativeAdContainer {
    public SjmNativeAdContainer(Context context) {
        super(context);
    }

    public SjmNativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The group the network's views go into. */
    public ViewGroup getContainer() {
        return this;
    }
}
