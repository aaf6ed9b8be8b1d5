package cn.sealh.wapsdk;

import android.content.Context;

import cn.sealh.wapsdk.listener.WapInitListener;

/** Stand-in for WapSdk (cn.sealh.wapsdk): the SDK's start with the app id. */
public class WapManager {
    private static final WapManager INSTANCE = new WapManager();
    private String appId;

    public static WapManager getInstance() {
        return INSTANCE;
    }

    public void initSDK(Context context, String appId, WapInitListener listener) {
        this.appId = appId;
    }
}
