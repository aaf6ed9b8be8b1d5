package com.shu.priory.conn;

/** Stand-in for iFLYTEK's ad SDK (com.shu.priory): what its loaded ads share: a price and its bidding reports. */
public abstract class AdDataRef {
    public double getPrice() { return 1.0; }

    public void onBiddingSuccess() { }

    public void onBiddingFailure(int code, String message) { }
}
