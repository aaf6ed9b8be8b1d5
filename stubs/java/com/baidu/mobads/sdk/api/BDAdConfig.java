package com.baidu.mobads.sdk.api;

import android.content.Context;

/** Stand-in for Baidu's ad SDK (com.baidu.mobads.sdk.api): the SDK's start settings; init starts it. */
public class BDAdConfig {
    private static String startedAppsid;
    private String appsid;

    public void init() {
        startedAppsid = appsid;
    }

    /** Whether a placement loads: the SDK is started and the placement is known. */
    static boolean loads(String placementId) {
        return startedAppsid != null && !startedAppsid.isEmpty() && standin.PlaceholderAd.knows(placementId);
    }

    public static class Builder {
        private final BDAdConfig c = new BDAdConfig();

        public Builder setAppsid(String id) { c.appsid = id; return this; }
        public Builder setDialogParams(BDDialogParams p) { return this; }
        public BDAdConfig build(Context context) { return c; }
    }
}
