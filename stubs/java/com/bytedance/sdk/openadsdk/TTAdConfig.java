/*
 * The builder sets public fields on one config, which build returns as is.
 */
package com.bytedance.sdk.openadsdk;

/** Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): the SDK's start settings. */
public class TTAdConfig {
    public String appId;
    public boolean useMediation;
    public TTCustomController customController;
    public String data;

    public static class Builder {
        private final TTAdConfig c = new TTAdConfig();

        public Builder appId(String id) { c.appId = id; return this; }
        public Builder useMediation(boolean b) { c.useMediation = b; return this; }
        public Builder customController(TTCustomController cc) { c.customController = cc; return this; }
        public Builder data(String d) { c.data = d; return this; }
        public TTAdConfig build() { return c; }
    }
}
