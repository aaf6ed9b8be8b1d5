/*
 * Builder setters fill one config object, and each build returns that same object.
 */
package cn.vlion.ad.inland.base.util.init;

/** Stand-in for the Vlion ad SDK (cn.vlion.ad.inland): the SDK's start settings. */
public class VlionSdkConfig {
    public String appId;
    public String appKey;
    public boolean enableLog;
    public VlionPrivateController privateController;

    public static class Builder {
        private final VlionSdkConfig c = new VlionSdkConfig();

        public Builder setAppId(String s) { c.appId = s; return this; }
        public Builder setAppKey(String s) { c.appKey = s; return this; }
        public Builder setEnableLog(boolean b) { c.enableLog = b; return this; }
        public Builder setPrivateController(VlionPrivateController p) { c.privateController = p; return this; }
        public VlionSdkConfig build() { return c; }
    }
}
