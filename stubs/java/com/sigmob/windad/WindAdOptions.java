package com.sigmob.windad;

/**
 * Stand-in for Sigmob's ad SDK (com.sigmob.windad): the app's id and key.
 */
public class WindAdOptions {
    public final String appId;
    public final String appKey;

    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
