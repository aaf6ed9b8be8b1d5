package cn.vlion.ad.inland.core.reward;

/** Stand-in for the Vlion ad SDK (cn.vlion.ad.inland): the events of a reward ad (the app's adapters implement none). */
public interface VlionRewardVideoListener {
}
