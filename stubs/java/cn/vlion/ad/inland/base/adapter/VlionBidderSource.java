package cn.vlion.ad.inland.base.adapter;

/** Stand-in for the Vlion ad SDK (cn.vlion.ad.inland): the network that won a bidding. */
public enum VlionBidderSource {
    OtherReason, ChuanShanJia, YouLiangHui, KuaiShou, BaiDu, Sigmob
}
