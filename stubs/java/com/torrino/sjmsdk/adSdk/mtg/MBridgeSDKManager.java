package com.torrino.sjmsdk.adSdk.mtg;

import android.app.Activity;

import com.mbridge.msdk.out.MBRewardVideoHandler;

/** Stand-in for the SJM SDK's Mintegral manager: makes the reward video handler of a slot. */
public class MBridgeSDKManager {
    private static final MBridgeSDKManager INSTANCE = new MBridgeSDKManager();

    public static MBridgeSDKManager getInstance() {
        return INSTANCE;
    }

    public MBRewardVideoHandler getRewardVideoHandler(Activity activity, String placementId, String unitId) {
        return new MBRewardVideoHandler(activity, placementId, unitId);
    }
}
