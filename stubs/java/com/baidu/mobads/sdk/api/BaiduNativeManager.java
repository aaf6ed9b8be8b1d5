/*
 * A load calls onNoAd unless BDAdConfig started with an appsid and knows the placement; otherwise
 * it delivers one response.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import standin.PlaceholderAd;

/** Stand-in for Baidu's ad SDK (com.baidu.mobads.sdk.api): loads feed (native) ads of a placement. */
public class BaiduNativeManager {
    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String msg, NativeResponse ad);

        void onNoAd(int code, String msg, NativeResponse ad);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();
    }

    private final String placementId;

    public BaiduNativeManager(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadFeedAd(RequestParameters params, FeedAdListener l) {
        PlaceholderAd.post(() -> {
            if (!BDAdConfig.loads(placementId)) {
                l.onNoAd(40300, "no ad for placement " + placementId, null);
                return;
            }
            l.onNativeLoad(Collections.singletonList(new XAdNativeResponse(placementId)));
        });
    }
}
