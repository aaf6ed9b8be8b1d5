package cn.vlion.ad.inland.base.adapter;

/** Stand-in for the Vlion ad SDK (cn.vlion.ad.inland): why an ad lost a bidding. */
public enum VlionLossReason {
    TimeOut
}
