package com.mbridge.msdk.out;

/** Stand-in for the Mintegral ad SDK (com.mbridge.msdk): one loaded native ad (a campaign) of a unit. */
public class Campaign {
    public final String unitId;

    Campaign(String unitId) {
        this.unitId = unitId;
    }
}
