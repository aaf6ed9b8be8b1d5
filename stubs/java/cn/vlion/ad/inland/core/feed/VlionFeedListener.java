package cn.vlion.ad.inland.core.feed;

/** Stand-in for the Vlion ad SDK (cn.vlion.ad.inland): the events of a feed ad (the app's adapters implement none). */
public interface VlionFeedListener {
}
