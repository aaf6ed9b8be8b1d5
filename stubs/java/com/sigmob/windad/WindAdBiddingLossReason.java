package com.sigmob.windad;

/** Stand-in for Sigmob's ad SDK (com.sigmob.windad): why an ad lost the bidding. */
public enum WindAdBiddingLossReason {
    LOSS_REASON_LOW_PRICE(1),
    LOSS_REASON_RETURN_TIMEOUT(2);

    private final int code;

    WindAdBiddingLossReason(int code) { this.code = code; }

    public int getCode() { return code; }
}
