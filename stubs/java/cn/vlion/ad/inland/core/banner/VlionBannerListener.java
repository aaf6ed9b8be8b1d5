package cn.vlion.ad.inland.core.banner;

/** Stand-in for the Vlion ad SDK (cn.vlion.ad.inland): the events of a banner ad (the app's adapters implement none). */
public interface VlionBannerListener {
}
