/*
 * Started means init stored a config whose appId is not empty.
 */
package cn.vlion.ad.inland.core.init;

import android.app.Application;

import cn.vlion.ad.inland.base.util.init.VlionSdkConfig;

/** Stand-in for the Vlion ad SDK (cn.vlion.ad.inland): the SDK's start. */
public class VlionSDk {
    private static VlionSdkConfig config;
    private static boolean personalized = true;

    public static void init(Application application, VlionSdkConfig c) {
        config = c;
    }

    public static void setPersonalizedAdState(boolean on) {
        personalized = on;
    }

    public static boolean isStarted() {
        return config != null && config.appId != null && !config.appId.isEmpty();
    }
}
