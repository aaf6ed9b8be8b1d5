package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

import standin.PlaceholderAd;

/** Stand-in for Baidu's ad SDK (com.baidu.mobads.sdk.api): the SDK's view of a feed ad, drawing the ad's title. */
public class FeedNativeView extends FrameLayout {
    public FeedNativeView(Context context) {
        super(context);
    }

    public void setAdData(XAdNativeResponse response) {
        removeAllViews();
        addView(PlaceholderAd.view(getContext(), response.getTitle(), null));
    }
}
