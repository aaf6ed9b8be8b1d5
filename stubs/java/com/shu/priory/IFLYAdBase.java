package com.shu.priory;

import java.util.HashMap;
import java.util.Map;

import standin.PlaceholderAd;

/**
 * Stand-in for iFLYTEK's ad SDK (com.shu.priory): what its ads share. Their listeners, as this app declares them, take no events, so a load
 * only decides whether the ad can be shown.
 */
public abstract class IFLYAdBase {
    protected final String adUnitId;
    protected final Map<String, Object> parameters = new HashMap<>();
    protected boolean loaded;

    protected IFLYAdBase(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setParameter(String key, Object value) {
        parameters.put(key, value);
    }

    public void loadAd() {
        PlaceholderAd.post(() -> loaded = IFLYAdSDK.isStarted() && PlaceholderAd.knows(adUnitId));
    }
}
