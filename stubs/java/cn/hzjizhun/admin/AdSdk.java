package cn.hzjizhun.admin;

import android.content.Context;

/**
 * Stand-in for the Jizhun ad SDK (cn.hzjizhun.admin): the SDK object and the context it was
 * started with (none until it is started; the app never starts it).
 */
public class AdSdk {
    private static final AdSdk INSTANCE = new AdSdk();
    private Context context;

    public static AdSdk getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }
}
