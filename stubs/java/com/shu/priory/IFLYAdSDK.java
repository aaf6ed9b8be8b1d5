package com.shu.priory;

import android.content.Context;

/** Stand-in for iFLYTEK's ad SDK (com.shu.priory): the SDK's start. */
public class IFLYAdSDK {
    private static boolean started;

    public static void init(Context context) {
        started = true;
    }

    static boolean isStarted() {
        return started;
    }
}
