package cn.vlion.ad.inland.core.interstitial;

/** Stand-in for the Vlion ad SDK (cn.vlion.ad.inland): the events of a interstitial ad (the app's adapters implement none). */
public interface VlionInterstitialListener {
}
