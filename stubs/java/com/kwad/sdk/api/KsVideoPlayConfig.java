package com.kwad.sdk.api;

/** Stand-in for Kuaishou's ad SDK (com.kwad.sdk.api): how a reward video plays. */
public class KsVideoPlayConfig {
    public boolean landscape;

    public static class Builder {
        private final KsVideoPlayConfig c = new KsVideoPlayConfig();

        public Builder showLandscape(boolean b) { c.landscape = b; return this; }
        public KsVideoPlayConfig build() { return c; }
    }
}
