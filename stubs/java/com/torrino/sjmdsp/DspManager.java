package com.torrino.sjmdsp;

import android.content.Context;

/** Stand-in for the SJM DSP SDK (com.torrino.sjmdsp): its start with the SJM app id, SDK version and DSP app id. */
public class DspManager {
    private static String appId;

    public static boolean isInitialized() {
        return appId != null;
    }

    public static String getAppId() {
        return appId;
    }

    public static void init(Context context, String sjmAppId, String sdkVersion, String dspAppId) {
        appId = dspAppId;
    }
}
