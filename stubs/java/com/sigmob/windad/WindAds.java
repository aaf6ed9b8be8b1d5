package com.sigmob.windad;

import android.content.Context;

/**
 * Stand-in for Sigmob's ad SDK (com.sigmob.windad): init records the app and answers at once;
 * start needs a done init.
 */
public class WindAds {
    private static final WindAds INSTANCE = new WindAds();
    private WindAdOptions options;
    private boolean personalized = true;
    private boolean started;

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
        personalized = on;
    }

    public void init(Context context, WindAdOptions options, OnInitializationListener l) {
        if (options == null || options.appId == null || options.appId.isEmpty()) {
            if (l != null) l.onInitializationFail("appId is empty");
            return;
        }
        this.options = options;
        standin.PlaceholderAd.track(context);
        if (l != null) l.onInitializationSuccess();
    }

    public void start(OnStartListener l) {
        if (options == null) {
            if (l != null) l.onStartFail("not initialized");
            return;
        }
        started = true;
        if (l != null) l.onStartSuccess();
    }

    public boolean isStarted() {
        return started;
    }
}
