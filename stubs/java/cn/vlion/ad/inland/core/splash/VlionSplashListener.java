package cn.vlion.ad.inland.core.splash;

/** Stand-in for the Vlion ad SDK (cn.vlion.ad.inland): the events of a splash ad (the app's adapters implement none). */
public interface VlionSplashListener {
}
