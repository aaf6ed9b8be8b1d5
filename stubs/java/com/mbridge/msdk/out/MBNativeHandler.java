/*
 * Answers each load via PlaceholderAd.post: nothing after release or without a listener, then an
 * error for unknown ids, else ad_num campaigns (at least one) with template 0.
 */
package com.mbridge.msdk.out;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.PlaceholderAd;

/**
 * Stand-in for the Mintegral ad SDK (com.mbridge.msdk): a native load of a unit; it answers
 * "ad_num" campaigns, or the network's error for a unit it does not know.
 */
public class MBNativeHandler {
    private final Map<String, Object> properties;
    private NativeListener.NativeAdListener listener;
    private boolean released;

    public MBNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> m = new HashMap<>();
        m.put("placement_id", placementId);
        m.put("unit_id", unitId);
        return m;
    }

    public void setAdListener(NativeListener.NativeAdListener l) { this.listener = l; }

    public void load() {
        String unit = String.valueOf(properties.get("unit_id"));
        String placement = String.valueOf(properties.get("placement_id"));
        PlaceholderAd.post(() -> {
            if (released || listener == null) return;
            if (!PlaceholderAd.knows(unit) && !PlaceholderAd.knows(placement)) {
                listener.onAdLoadError(MBSplashHandler.NO_AD);
                return;
            }
            Object n = properties.get("ad_num");
            int num = n instanceof Integer ? Math.max(1, (Integer) n) : 1;
            List<Campaign> list = new ArrayList<>();
            for (int i = 0; i < num; i++) list.add(new Campaign(unit));
            listener.onAdLoaded(list, 0);
        });
    }

    public void release() {
        released = true;
    }
}
