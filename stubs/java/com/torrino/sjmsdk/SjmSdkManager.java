package com.torrino.sjmsdk;

/**
 * Stand-in for the SJM SDK's state holder: the app id the SDK was started with.
 */
public class SjmSdkManager {
    private static final SjmSdkManager INSTANCE = new SjmSdkManager();

    public String appID;

    public static SjmSdkManager instance() {
        return INSTANCE;
    }
}
