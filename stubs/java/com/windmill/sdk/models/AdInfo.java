package com.windmill.sdk.models;

/** Stand-in for the WindMill (ToBid) ad SDK (com.windmill.sdk): what is known of a shown ad. */
public class AdInfo {
    private final String ecpm;

    public AdInfo(String ecpm) { this.ecpm = ecpm; }

    public String geteCPM() { return ecpm; }
}
