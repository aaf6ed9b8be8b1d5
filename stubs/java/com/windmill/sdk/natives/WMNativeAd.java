package com.windmill.sdk.natives;

import android.content.Context;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;

import java.util.ArrayList;
import java.util.List;

import standin.PlaceholderAd;

/** Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk): a native load; it answers the asked number of ads. */
public class WMNativeAd {
    public interface NativeAdLoadListener {
        void onError(WindMillError error, String placementId);

        void onFeedAdLoad(String placementId);
    }

    private final Context context;
    private final WMNativeAdRequest request;
    private final List<WMNativeAdData> ads = new ArrayList<>();

    public WMNativeAd(Context context, WMNativeAdRequest request) {
        this.context = context;
        this.request = request;
    }

    public void loadAd(NativeAdLoadListener listener) {
        PlaceholderAd.post(() -> {
            WindMillError e = WindMillAd.loadError(request.placementId);
            if (e != null) {
                listener.onError(e, request.placementId);
                return;
            }
            ads.clear();
            // This builds max(1, adCount) ads, so a count of 0 still gives one ad, while the real
            // SDK returns only the ads actually served, which can be fewer than asked.
            for (int i = 0; i < Math.max(1, request.adCount); i++) ads.add(new WMNativeAdData(context));
            listener.onFeedAdLoad(request.placementId);
        });
    }

    public List<WMNativeAdData> getNativeADDataList() {
        return ads;
    }
}
