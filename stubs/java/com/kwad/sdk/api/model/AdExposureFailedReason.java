package com.kwad.sdk.api.model;

/** Stand-in for Kuaishou's ad SDK (com.kwad.sdk.api): why a loaded ad was not shown (it lost the slot's bidding). */
public class AdExposureFailedReason {
    public int winEcpm;
    public int adnType;
    public String adnName;

    public void setWinEcpm(int e) { this.winEcpm = e; }
    public void setAdnType(int t) { this.adnType = t; }
    public void setAdnName(String n) { this.adnName = n; }
}
