package com.baidu.mobads.sdk.api;

/** Stand-in for Baidu's ad SDK (com.baidu.mobads.sdk.api): what the host lets the SDK read. */
public class MobadsPermissionSettings {
    /**
     * These flags are stored but nothing here reads them, whereas the SDK's loads heed them.
     */
    private static boolean limitPersonalAds;
    private static boolean readDeviceId;
    private static boolean appList;
    private static boolean location;
    private static boolean storage;

    public static void setLimitPersonalAds(boolean b) { limitPersonalAds = b; }
    public static void setPermissionReadDeviceID(boolean b) { readDeviceId = b; }
    public static void setPermissionAppList(boolean b) { appList = b; }
    public static void setPermissionLocation(boolean b) { location = b; }
    public static void setPermissionStorage(boolean b) { storage = b; }
}
