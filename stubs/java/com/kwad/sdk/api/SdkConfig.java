package com.kwad.sdk.api;

/**
 * Stand-in for Kuaishou's ad SDK (com.kwad.sdk.api): the SDK's start settings.
 */
public class SdkConfig {
    public final String appId;
    public final KsCustomController customController;

    private SdkConfig(Builder b) {
        this.appId = b.appId;
        this.customController = b.customController;
    }

    public static class Builder {
        private String appId;
        private KsCustomController customController;

        public Builder appId(String appId) { this.appId = appId; return this; }
        /**
         * showNotification and debug ignore their argument here, while the SDK's builder keeps
         * both settings.
         */
        public Builder showNotification(boolean b) { return this; }
        public Builder debug(boolean b) { return this; }
        public Builder customController(KsCustomController c) { this.customController = c; return this; }
        public SdkConfig build() { return new SdkConfig(this); }
    }
}
