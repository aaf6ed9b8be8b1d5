package com.kwad.sdk.api;

/** Stand-in for Kuaishou's ad SDK (com.kwad.sdk.api): how a native ad's video plays. */
public class KsAdVideoPlayConfig {
    public boolean soundEnable;
    public boolean dataFlowAutoStart;

    public static class Builder {
        private final KsAdVideoPlayConfig c = new KsAdVideoPlayConfig();

        public Builder videoSoundEnable(boolean b) { c.soundEnable = b; return this; }
        public Builder dataFlowAutoStart(boolean b) { c.dataFlowAutoStart = b; return this; }
        public KsAdVideoPlayConfig build() { return c; }
    }
}
