package com.kwad.sdk.api;

/** Stand-in for Kuaishou's ad SDK (com.kwad.sdk.api): the slot a load asks for. */
public class KsScene {
    public final long posId;
    public int adNum;

    private KsScene(long posId, int adNum) {
        this.posId = posId;
        this.adNum = adNum;
    }

    public void setAdNum(int n) {
        this.adNum = n;
    }

    public static class Builder {
        private final long posId;
        private int adNum = 1;

        public Builder(long posId) { this.posId = posId; }
        public Builder adNum(int n) { this.adNum = n; return this; }
        public KsScene build() { return new KsScene(posId, adNum); }
    }
}
