package com.windmill.sdk.base;

/** Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk): its log switch. */
public class WMLogUtil {
    public static boolean isEnableLog = true;
}
